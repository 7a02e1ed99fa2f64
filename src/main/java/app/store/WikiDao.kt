/*
 * Stores the wiki articles shown by wiki widgets. Rows are deleted by id and widgetId together, so
 * one article can sit under several widgets. Single writes run WikiWidgetTask blocks in blocking
 * write transactions. replaceAll deletes all of a widget's rows and writes the new list within one
 * transaction. Reads are suspending, read-only and without a transaction. The two adapters are
 * typed Any?, and each item is cast to WikiArticleWidget when it is bound.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget

/** Room DAO of the `wiki_article_widget` table: the wiki articles that wiki widgets show. */
class WikiDao(@JvmField val database: RoomDatabase) {

    /**
     * id and widgetId are bound as non-null text; title, senderId and appId may be null.
     */
    @JvmField
    val insertionAdapter = SqlInsertAdapter<Any?>(
        "INSERT OR REPLACE INTO `wiki_article_widget` (`id`,`widgetId`,`title`,`senderId`,`appId`) VALUES (?,?,?,?,?)",
    ) { statement, item ->
        val article = item as WikiArticleWidget
        statement.bindText(1, article.id)
        statement.bindText(2, article.widgetId)
        statement.text(3, article.title)
        statement.text(4, article.senderId)
        statement.text(5, article.appId)
    }

    /**
     * Both id and widgetId must match, so the same article stored under another widget is kept.
     */
    @JvmField
    val deletionAdapter = SqlDeleteAdapter<Any?>("DELETE FROM `wiki_article_widget` WHERE `id` = ? AND `widgetId` = ?") { statement, item ->
        val article = item as WikiArticleWidget
        statement.bindText(1, article.id)
        statement.bindText(2, article.widgetId)
    }

    /**
     * The block's result is cast to Long, so any other type throws here.
     */
    fun insert(article: WikiArticleWidget): Long = performBlocking(database, false, true, WikiWidgetTask(this, article, 1)) as Long

    fun delete(article: WikiArticleWidget) {
        performBlocking(database, false, true, WikiWidgetTask(this, article, 0))
    }

    fun upsert(article: WikiArticleWidget) {
        performBlocking(database, false, true, WikiWidgetTask(this, article, 2))
    }

    /** The articles of the widget, replacing those stored for it. */
    fun replaceAll(widgetId: String, articles: List<WikiArticleWidget>) {
        // The delete and the insert of the new list share one write transaction, so a failed
        // insert also undoes the delete.
        performBlocking(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM `wiki_article_widget` WHERE `widgetId` = ?")
            try {
                statement.bindText(1, widgetId)
                // This removes every stored article of the widget, including those missing from
                // the new list.
                statement.step()
            } finally {
                statement.close()
            }
            // The new articles are written on the same connection, inside the same transaction.
            WikiListTask(this, articles, 1).invoke(connection)
        }
    }

    /** The article a wiki article widget shows, or null. */
    suspend fun getWikiArticle(widgetId: String): WikiArticleWidget? = getLatestWikiArticles(widgetId).firstOrNull()

    /** The articles of a latest wiki articles widget, in the order stored. */
    suspend fun getLatestWikiArticles(widgetId: String): List<WikiArticleWidget> = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT `id`, `widgetId`, `title`, `senderId`, `appId` FROM `wiki_article_widget` WHERE `widgetId` = ?")
        try {
            statement.bindText(1, widgetId)
            val result = ArrayList<WikiArticleWidget>()
            // Rows come back in storage order with no ORDER BY, and getWikiArticle takes the first
            // of them.
            while (statement.step()) result.add(read(statement))
            result
        } finally {
            statement.close()
        }
    }

    /**
     * The positions follow the explicit SELECT list: id and widgetId are non-null text, and the
     * other three may be null.
     */
    private fun read(statement: SQLiteStatement) = WikiArticleWidget(
        statement.getText(0), statement.getText(1),
        if (statement.isNull(2)) null else statement.getText(2),
        if (statement.isNull(3)) null else statement.getText(3),
        if (statement.isNull(4)) null else statement.getText(4),
    )

    /** Stores the article in place of the one stored for its widget. */
    fun upsertItemInTransaction(article: WikiArticleWidget, connection: SQLiteConnection) {
        // The row with the same id and widgetId is deleted and then the article is inserted, so
        // the pair keeps exactly one row.
        deletionAdapter.handle(connection, article)
        insertionAdapter.insert(connection, article)
    }

    /**
     * Each item must be a non-null WikiArticleWidget, because the adapters' binders cast it and
     * throw otherwise.
     */
    fun insertItemsInTransaction(items: List<Any?>, connection: SQLiteConnection) {
        // Every matching row is deleted before the inserts, and the same list drives both steps.
        deletionAdapter.handleMultiple(connection, items)
        insertionAdapter.insert(connection, items)
    }
}

/*
 * Builds the delete statement and binds the key for one of seven tables chosen by type.
 * createQuery and bind switch on the same type, so the placeholders in the query are exactly the
 * ones bind fills. Each type casts the entity to one model class before reading its key, so an
 * entity of another class fails with a ClassCastException. An unlisted type throws
 * IllegalArgumentException from both methods.
 */
package app.store

import androidx.sqlite.SQLiteStatement
import app.data.model.Channel2
import app.data.model.ContactEntity
import app.data.model.EventEntity
import app.data.model.EventItem
import app.data.model.LatestBlogArticle
import app.data.model.WikiArticleWidgetEntity
import app.data.model.WikiModel

/** Delete adapter matching InsertionAdapter: type picks the table, the row goes by its key. */
class DeletionAdapter(val dao: Any, val type: Int) : RowDeleteAdapter<Any>() {

    override fun createQuery(): String = when (type) {
        4 -> "DELETE FROM `channel` WHERE `id` = ?"
        7 -> "DELETE FROM `contact` WHERE `id` = ?"
        8 -> "DELETE FROM `event` WHERE `id` = ?"
        19 -> "DELETE FROM `notification` WHERE `id` = ?"
        // Type 13 is keyed on two columns, so its bind fills placeholders 1 and 2; every other
        // type binds only index 1.
        13 -> "DELETE FROM `latest_blog_article` WHERE `articleId` = ? AND `widgetId` = ?"
        18 -> "DELETE FROM `news` WHERE `id` = ?"
        22 -> "DELETE FROM `sender` WHERE `id` = ?"
        else -> throw IllegalArgumentException("No delete adapter of type $type")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            4 -> statement.bindText(1, (entity as Channel2).id)
            7 -> statement.bindText(1, (entity as ContactEntity).id)
            8 -> statement.bindText(1, (entity as EventEntity).id)
            19 -> statement.bindText(1, (entity as EventItem).id)
            13 -> {
                statement.bindText(1, (entity as LatestBlogArticle).articleId)
                statement.bindText(2, entity.widgetId)
            }
            18 -> statement.bindText(1, (entity as WikiArticleWidgetEntity).id)
            22 -> statement.bindText(1, (entity as WikiModel).id)
            else -> throw IllegalArgumentException("No delete adapter of type $type")
        }
    }
}

/*
 * Reads latest_blog_article rows for one widgetId on a connection it is given and maps each row
 * into a LatestBlogArticle, decoding the three target columns with the DAO's converters. The
 * constructor's third value picks the shape of the result: 0 returns a list sorted by publishDate
 * with the newest first, and any other value returns exactly one object or throws. The caller
 * supplies the connection, so transactions are left to it, while the prepared statement is closed
 * here in every case.
 */
package app.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.model.ArticleTarget
import app.data.model.LatestBlogArticle

/**
 * Implements Function1 so it can be passed wherever a block over a SQLiteConnection is expected.
 * invoke returns Any?, so callers must cast to ArrayList<LatestBlogArticle> for mode 0 and to
 * LatestBlogArticle otherwise.
 */
class LatestBlogArticleQuery(
    private val title: String,
    private val _app: BlogArticleDao,
    private val roundedPlaceholderCapacity: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(p1: SQLiteConnection): Any? {
        // Fetched once per call and reused for the target columns of every row.
        val converters = _app.converters
        // Only 0 selects the list branch; every other value, including negative ones, selects the
        // single-row branch.
        when (roundedPlaceholderCapacity) {
            0 -> {
                // SQLite sorts NULL as the smallest value, so with DESC the rows lacking a
                // publishDate come last. For example, dates 300, NULL and 100 come back as 300,
                // 100, NULL.
                val stmt = p1.prepare(
                    "SELECT * FROM latest_blog_article WHERE widgetId =? ORDER BY publishDate DESC",
                )
                // The try starts right after prepare, so finally closes the statement whether the
                // loop finishes, a column lookup fails or a converter throws.
                try {
                    var idx = 1
                    // SQLite parameters are numbered from 1. The value held in title fills the
                    // single placeholder, so it is matched against widgetId, not against the title
                    // column.
                    stmt.bindText(idx, title)
                    // Column positions are resolved by name once, before any row is read, so the
                    // loop works however the table orders its columns. A column missing from the
                    // result makes getColumnIndexOrThrow throw before any row is mapped.
                    val indexArticleId = getColumnIndexOrThrow(stmt, "articleId")
                    val indexWidgetId = getColumnIndexOrThrow(stmt, "widgetId")
                    val indexTitle = getColumnIndexOrThrow(stmt, "title")
                    val indexSenderName = getColumnIndexOrThrow(stmt, "senderName")
                    val indexPublishDate = getColumnIndexOrThrow(stmt, "publishDate")
                    val indexPublished = getColumnIndexOrThrow(stmt, "published")
                    val indexCreated = getColumnIndexOrThrow(stmt, "created")
                    val indexModified = getColumnIndexOrThrow(stmt, "modified")
                    val indexTeaserImageWideFileId = getColumnIndexOrThrow(stmt, "teaserImageWideFileId")
                    val indexTeaserImageWideSenderId = getColumnIndexOrThrow(stmt, "teaserImageWideSenderId")
                    val indexAppDisplayName = getColumnIndexOrThrow(stmt, "appDisplayName")
                    val indexArticleTarget = getColumnIndexOrThrow(stmt, "articleTarget")
                    val indexAppTarget = getColumnIndexOrThrow(stmt, "appTarget")
                    val indexSenderTarget = getColumnIndexOrThrow(stmt, "senderTarget")
                    val indexTeaserText = getColumnIndexOrThrow(stmt, "teaserText")
                    // Stays empty and is returned as an empty list when no row matches, so mode 0
                    // never throws for a widgetId that has no rows.
                    val dest = ArrayList<LatestBlogArticle>()
                    // step returns true for each available row and false once the result is
                    // exhausted.
                    while (stmt.step()) {
                        val tmpArticleId: String
                        // The four leading text columns are read without a NULL check because the
                        // model takes them as a non-null String.
                        tmpArticleId = stmt.getText(indexArticleId)
                        val tmpWidgetId: String
                        tmpWidgetId = stmt.getText(indexWidgetId)
                        val tmpTitle: String
                        tmpTitle = stmt.getText(indexTitle)
                        val tmpSenderName: String
                        tmpSenderName = stmt.getText(indexSenderName)
                        // Nullable numeric columns are tested with isNull first, so a NULL becomes
                        // null in the model instead of being read as a number.
                        val tmpPublishDate: Long?
                        if (stmt.isNull(indexPublishDate)) {
                            tmpPublishDate = null
                        } else {
                            tmpPublishDate = stmt.getLong(indexPublishDate)
                        }
                        val tmpPublished: Long?
                        if (stmt.isNull(indexPublished)) {
                            tmpPublished = null
                        } else {
                            tmpPublished = stmt.getLong(indexPublished)
                        }
                        val tmpCreated: Long?
                        if (stmt.isNull(indexCreated)) {
                            tmpCreated = null
                        } else {
                            tmpCreated = stmt.getLong(indexCreated)
                        }
                        val tmpModified: Long?
                        if (stmt.isNull(indexModified)) {
                            tmpModified = null
                        } else {
                            tmpModified = stmt.getLong(indexModified)
                        }
                        // The three optional text columns follow the same isNull pattern and stay
                        // nullable in the model.
                        var tmpTeaserImageWideFileId: String?
                        if (stmt.isNull(indexTeaserImageWideFileId)) {
                            tmpTeaserImageWideFileId = null
                        } else {
                            tmpTeaserImageWideFileId = stmt.getText(indexTeaserImageWideFileId)
                        }
                        var tmpTeaserImageWideSenderId: String?
                        if (stmt.isNull(indexTeaserImageWideSenderId)) {
                            tmpTeaserImageWideSenderId = null
                        } else {
                            tmpTeaserImageWideSenderId = stmt.getText(indexTeaserImageWideSenderId)
                        }
                        var tmpAppDisplayName: String?
                        if (stmt.isNull(indexAppDisplayName)) {
                            tmpAppDisplayName = null
                        } else {
                            tmpAppDisplayName = stmt.getText(indexAppDisplayName)
                        }
                        // Target columns are first read as nullable text, and the converter alone
                        // decides whether a NULL or unfamiliar value maps to an ArticleTarget.
                        val tmp: String?
                        if (stmt.isNull(indexArticleTarget)) {
                            tmp = null
                        } else {
                            tmp = stmt.getText(indexArticleTarget)
                        }
                        val tmpArticleTarget: ArticleTarget
                        // If the converter yields null, IllegalStateException aborts the whole
                        // call. Rows already added to dest are discarded and nothing is returned,
                        // though finally still closes the statement.
                        tmpArticleTarget = converters.toArticleTarget(tmp)
                            ?: throw IllegalStateException("Expected NON-NULL '".plus("com.quaranix.messenger.android.io.persistence.`data`.ArticleTarget").plus("', but it was NULL."))
                        val tmp_1: String?
                        if (stmt.isNull(indexAppTarget)) {
                            tmp_1 = null
                        } else {
                            tmp_1 = stmt.getText(indexAppTarget)
                        }
                        val tmpAppTarget: ArticleTarget
                        // appTarget and senderTarget pass through the same converter and the same
                        // null check, so any one of the three target columns can fail the read.
                        tmpAppTarget = converters.toArticleTarget(tmp_1)
                            ?: throw IllegalStateException("Expected NON-NULL '".plus("com.quaranix.messenger.android.io.persistence.`data`.ArticleTarget").plus("', but it was NULL."))
                        val tmp_2: String?
                        if (stmt.isNull(indexSenderTarget)) {
                            tmp_2 = null
                        } else {
                            tmp_2 = stmt.getText(indexSenderTarget)
                        }
                        val tmpSenderTarget: ArticleTarget
                        tmpSenderTarget = converters.toArticleTarget(tmp_2)
                            ?: throw IllegalStateException("Expected NON-NULL '".plus("com.quaranix.messenger.android.io.persistence.`data`.ArticleTarget").plus("', but it was NULL."))
                        val tmpTeaserText: String?
                        if (stmt.isNull(indexTeaserText)) {
                            tmpTeaserText = null
                        } else {
                            tmpTeaserText = stmt.getText(indexTeaserText)
                        }
                        // Arguments are positional and must follow the LatestBlogArticle
                        // constructor order. Swapping two of the same type, such as two of the
                        // four Long dates, would still compile but store values in the wrong
                        // fields.
                        val _item = LatestBlogArticle(
                            tmpArticleId,
                            tmpWidgetId,
                            tmpTitle,
                            tmpSenderName,
                            tmpPublishDate,
                            tmpPublished,
                            tmpCreated,
                            tmpModified,
                            tmpTeaserImageWideFileId,
                            tmpTeaserImageWideSenderId,
                            tmpAppDisplayName,
                            tmpArticleTarget,
                            tmpAppTarget,
                            tmpSenderTarget,
                            tmpTeaserText,
                        )
                        dest.add(_item)
                    }
                    return dest
                } finally {
                    stmt.close()
                }
            }
            else -> {
                // Without ORDER BY, SQLite does not fix which matching row comes first, so when
                // several rows share the widgetId the one returned cannot be predicted.
                val stmt = p1.prepare(
                    "SELECT * FROM latest_blog_article WHERE widgetId =?",
                )
                try {
                    var idx = 1
                    stmt.bindText(idx, title)
                    // This branch uses the same name-based lookup as the list branch. The indices
                    // are still needed even though at most one row is read.
                    val indexArticleId = getColumnIndexOrThrow(stmt, "articleId")
                    val indexWidgetId = getColumnIndexOrThrow(stmt, "widgetId")
                    val indexTitle = getColumnIndexOrThrow(stmt, "title")
                    val indexSenderName = getColumnIndexOrThrow(stmt, "senderName")
                    val indexPublishDate = getColumnIndexOrThrow(stmt, "publishDate")
                    val indexPublished = getColumnIndexOrThrow(stmt, "published")
                    val indexCreated = getColumnIndexOrThrow(stmt, "created")
                    val indexModified = getColumnIndexOrThrow(stmt, "modified")
                    val indexTeaserImageWideFileId = getColumnIndexOrThrow(stmt, "teaserImageWideFileId")
                    val indexTeaserImageWideSenderId = getColumnIndexOrThrow(stmt, "teaserImageWideSenderId")
                    val indexAppDisplayName = getColumnIndexOrThrow(stmt, "appDisplayName")
                    val indexArticleTarget = getColumnIndexOrThrow(stmt, "articleTarget")
                    val indexAppTarget = getColumnIndexOrThrow(stmt, "appTarget")
                    val indexSenderTarget = getColumnIndexOrThrow(stmt, "senderTarget")
                    val indexTeaserText = getColumnIndexOrThrow(stmt, "teaserText")
                    // Assigned only when a row is found. The else branch throws, so the compiler
                    // treats the val as definitely set at the return.
                    val _result: LatestBlogArticle?
                    if (stmt.step()) {
                        val tmpArticleId: String
                        tmpArticleId = stmt.getText(indexArticleId)
                        val tmpWidgetId: String
                        tmpWidgetId = stmt.getText(indexWidgetId)
                        val tmpTitle: String
                        tmpTitle = stmt.getText(indexTitle)
                        val tmpSenderName: String
                        tmpSenderName = stmt.getText(indexSenderName)
                        val tmpPublishDate: Long?
                        if (stmt.isNull(indexPublishDate)) {
                            tmpPublishDate = null
                        } else {
                            tmpPublishDate = stmt.getLong(indexPublishDate)
                        }
                        val tmpPublished: Long?
                        if (stmt.isNull(indexPublished)) {
                            tmpPublished = null
                        } else {
                            tmpPublished = stmt.getLong(indexPublished)
                        }
                        val tmpCreated: Long?
                        if (stmt.isNull(indexCreated)) {
                            tmpCreated = null
                        } else {
                            tmpCreated = stmt.getLong(indexCreated)
                        }
                        val tmpModified: Long?
                        if (stmt.isNull(indexModified)) {
                            tmpModified = null
                        } else {
                            tmpModified = stmt.getLong(indexModified)
                        }
                        var tmpTeaserImageWideFileId: String?
                        if (stmt.isNull(indexTeaserImageWideFileId)) {
                            tmpTeaserImageWideFileId = null
                        } else {
                            tmpTeaserImageWideFileId = stmt.getText(indexTeaserImageWideFileId)
                        }
                        var tmpTeaserImageWideSenderId: String?
                        if (stmt.isNull(indexTeaserImageWideSenderId)) {
                            tmpTeaserImageWideSenderId = null
                        } else {
                            tmpTeaserImageWideSenderId = stmt.getText(indexTeaserImageWideSenderId)
                        }
                        var tmpAppDisplayName: String?
                        if (stmt.isNull(indexAppDisplayName)) {
                            tmpAppDisplayName = null
                        } else {
                            tmpAppDisplayName = stmt.getText(indexAppDisplayName)
                        }
                        val tmp: String?
                        if (stmt.isNull(indexArticleTarget)) {
                            tmp = null
                        } else {
                            tmp = stmt.getText(indexArticleTarget)
                        }
                        val tmpArticleTarget: ArticleTarget
                        // A null from the converter throws here just as in the list branch, so a
                        // bad target value surfaces as IllegalStateException rather than as a
                        // partly filled object.
                        tmpArticleTarget = converters.toArticleTarget(tmp)
                            ?: throw IllegalStateException("Expected NON-NULL '".plus("com.quaranix.messenger.android.io.persistence.`data`.ArticleTarget").plus("', but it was NULL."))
                        val tmp_1: String?
                        if (stmt.isNull(indexAppTarget)) {
                            tmp_1 = null
                        } else {
                            tmp_1 = stmt.getText(indexAppTarget)
                        }
                        val tmpAppTarget: ArticleTarget
                        tmpAppTarget = converters.toArticleTarget(tmp_1)
                            ?: throw IllegalStateException("Expected NON-NULL '".plus("com.quaranix.messenger.android.io.persistence.`data`.ArticleTarget").plus("', but it was NULL."))
                        val tmp_2: String?
                        if (stmt.isNull(indexSenderTarget)) {
                            tmp_2 = null
                        } else {
                            tmp_2 = stmt.getText(indexSenderTarget)
                        }
                        val tmpSenderTarget: ArticleTarget
                        tmpSenderTarget = converters.toArticleTarget(tmp_2)
                            ?: throw IllegalStateException("Expected NON-NULL '".plus("com.quaranix.messenger.android.io.persistence.`data`.ArticleTarget").plus("', but it was NULL."))
                        val tmpTeaserText: String?
                        if (stmt.isNull(indexTeaserText)) {
                            tmpTeaserText = null
                        } else {
                            tmpTeaserText = stmt.getText(indexTeaserText)
                        }
                        _result = LatestBlogArticle(
                            tmpArticleId,
                            tmpWidgetId,
                            tmpTitle,
                            tmpSenderName,
                            tmpPublishDate,
                            tmpPublished,
                            tmpCreated,
                            tmpModified,
                            tmpTeaserImageWideFileId,
                            tmpTeaserImageWideSenderId,
                            tmpAppDisplayName,
                            tmpArticleTarget,
                            tmpAppTarget,
                            tmpSenderTarget,
                            tmpTeaserText,
                        )
                    } else {
                        // An empty result is an error in this mode: asking for a widgetId with no
                        // row gives IllegalStateException, not null.
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <".plus("com.quaranix.messenger.android.io.persistence.`data`.LatestBlogArticle").plus(">."))
                    }
                    // Typed as Any?, though it is never null at this point.
                    return _result
                } finally {
                    // Closing here releases the statement whether the row was mapped or the
                    // empty-result exception was thrown.
                    stmt.close()
                }
            }
        }
    }
}

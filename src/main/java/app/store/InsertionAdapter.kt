/*
 * Builds the INSERT for one of seven tables chosen by type and binds an entity's fields to it,
 * casting the entity to that table's model first. createQuery and bind must switch on the same
 * type so the placeholder counts match. Nullable values go through the text, long and flag helpers
 * at the end, which bind SQL NULL in place of a value. The contact table's 41 columns come from
 * CONTACT_COLUMNS and are bound by position from a parallel list in bindContact, so both lists
 * must keep the same order and length.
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
import app.json.JsonMaps

/**
 * Insert adapter of the DAOs with their own converters: type picks the table (4 channel,
 * 7 contact, 8 event, 13 latest_blog_article, 18 news, 19 notification, 22 sender). Rows whose key is already stored are
 * left as they are (INSERT OR IGNORE).
 */
class InsertionAdapter(val dao: Any, val type: Int) : RowInsertAdapter<Any>() {

    override fun createQuery(): String = when (type) {
        4 -> "INSERT OR IGNORE INTO `channel` (`id`,`type`,`name`,`updated`,`updatedId`,`message`,`admins`,`deleted`,`muted`) VALUES (?,?,?,?,?,?,?,?,?)"
        // With the 41 names of CONTACT_COLUMNS this yields the backquoted names from `id` to
        // `hasMessagingPermission` and 41 question marks, each joined by commas.
        7 -> "INSERT OR IGNORE INTO `contact` (" + CONTACT_COLUMNS.joinToString(",") { "`$it`" } +
            ") VALUES (" + CONTACT_COLUMNS.joinToString(",") { "?" } + ")"
        8 -> "INSERT OR IGNORE INTO `event` (`id`,`data`,`status`,`startDate`) VALUES (?,?,?,?)"
        19 -> "INSERT OR IGNORE INTO `notification` (`id`,`data`,`typeName`,`created`,`seen`,`clicked`) VALUES (?,?,?,?,?,?)"
        13 -> "INSERT OR IGNORE INTO `latest_blog_article` (`articleId`,`widgetId`,`title`,`senderName`," +
            "`publishDate`,`published`,`created`,`modified`,`teaserImageWideFileId`,`teaserImageWideSenderId`," +
            "`appDisplayName`,`articleTarget`,`appTarget`,`senderTarget`,`teaserText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        18 -> "INSERT OR IGNORE INTO `news` (`id`,`title`,`url`) VALUES (?,?,?)"
        22 -> "INSERT OR IGNORE INTO `sender` (`id`,`name`,`slug`,`typeName`,`imageUrl`) VALUES (?,?,?,?,?)"
        else -> throw IllegalArgumentException("No insert adapter of type $type")
    }

    /**
     * Indexes follow the column order of the matching createQuery string, so adding a column means
     * changing both places.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            4 -> {
                val channel = entity as Channel2
                statement.bindText(1, channel.id)
                // The channel type is stored by enum name, or as NULL when absent.
                statement.text(2, channel.type?.name)
                statement.text(3, channel.name)
                statement.long(4, channel.updated)
                statement.bindLong(5, channel.updatedId)
                statement.text(6, channel.message)
                // admins is stored as one text value built by Converters.joinList.
                statement.text(7, Converters.joinList(channel.admins))
                // deleted and muted become SQLite integers 0 or 1, or NULL when absent.
                statement.flag(8, channel.deleted)
                statement.flag(9, channel.muted)
            }
            7 -> bindContact(statement, entity as ContactEntity)
            8 -> {
                val event = entity as EventEntity
                statement.bindText(1, event.id)
                statement.text(2, event.data)
                statement.text(3, event.status)
                statement.long(4, event.startDate)
            }
            19 -> {
                val item = entity as EventItem
                statement.bindText(1, item.id)
                statement.text(2, item.data)
                statement.text(3, item.typeName)
                statement.long(4, item.created)
                // seen and read are plain booleans bound as 0 or 1 directly; read goes into the
                // clicked column.
                statement.bindLong(5, if (item.seen) 1L else 0L)
                statement.bindLong(6, if (item.read) 1L else 0L)
            }
            13 -> {
                val article = entity as LatestBlogArticle
                // A new Converters is made for each article bind; it turns the three article
                // target fields into text.
                val converters = Converters()
                statement.bindText(1, article.articleId)
                // articleId and widgetId together form the key that DeletionAdapter uses for type
                // 13.
                statement.bindText(2, article.widgetId)
                statement.bindText(3, article.title)
                statement.bindText(4, article.senderName)
                // The article's dates are nullable Longs and bind as NULL when absent.
                statement.long(5, article.publishDate)
                statement.long(6, article.published)
                statement.long(7, article.created)
                statement.long(8, article.modified)
                statement.text(9, article.teaserImageWideFileId)
                statement.text(10, article.teaserImageWideSenderId)
                statement.text(11, article.appDisplayName)
                statement.text(12, converters.fromArticleTarget(article.articleTarget))
                statement.text(13, converters.fromArticleTarget(article.appTarget))
                statement.text(14, converters.fromArticleTarget(article.senderTarget))
                statement.text(15, article.teaserText)
            }
            18 -> {
                val news = entity as WikiArticleWidgetEntity
                statement.bindText(1, news.id)
                statement.text(2, news.title)
                statement.text(3, news.url)
            }
            22 -> {
                val sender = entity as WikiModel
                statement.bindText(1, sender.id)
                statement.bindText(2, sender.name)
                statement.text(3, sender.slug)
                statement.text(4, sender.typeName)
                statement.text(5, sender.imageUrl)
            }
            else -> throw IllegalArgumentException("No insert adapter of type $type")
        }
    }

    private fun bindContact(statement: SQLiteStatement, contact: ContactEntity) {
        // customProperties is the one value converted first, into a JSON string by JsonMaps.
        val values = listOf(
            contact.id, contact.updatedId, contact.firstName, contact.lastName, contact.displayName,
            contact.active, contact.follow, contact.email, contact.status, contact.company,
            contact.jobTitle, contact.department, contact.mobile, contact.phone, contact.location,
            contact.website, contact.languages, contact.homeTown, contact.skype, contact.xing,
            contact.linkedin, contact.twitter, contact.facebook, contact.office, contact.education,
            contact.interests, contact.projects, contact.expertise, contact.about,
            contact.displayNameInitials, contact.color, contact.avatar, contact.birthday,
            contact.externalWorkspaceMember, contact.slug, contact.interactions,
            JsonMaps.toJson(contact.customProperties), contact.cover, contact.room,
            contact.haiiloPronouns, contact.hasMessagingPermission,
        )
        // Binding goes by runtime type. null becomes NULL, String becomes text, Long becomes an
        // integer and Boolean becomes 0 or 1. Anything else binds its toString, so an Int 5
        // becomes the text "5".
        values.forEachIndexed { i, value ->
            when (value) {
                // Statement indexes start at 1, hence i + 1.
                null -> statement.bindNull(i + 1)
                is String -> statement.bindText(i + 1, value)
                is Long -> statement.bindLong(i + 1, value)
                is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                else -> statement.bindText(i + 1, value.toString())
            }
        }
    }

    /**
     * Shared with createQuery, so the column list and the placeholder count come from one source.
     */
    companion object {
        /** The columns of the contact table, in the order of ContactEntity's fields. */
        val CONTACT_COLUMNS = listOf(
            "id", "updatedId", "firstName", "lastName", "displayName", "active", "follow", "email",
            "status", "company", "jobTitle", "department", "mobile", "phone", "location", "website",
            "languages", "homeTown", "skype", "xing", "linkedin", "twitter", "facebook", "office",
            "education", "interests", "projects", "expertise", "about", "displayNameInitials",
            "color", "avatar", "birthday", "externalWorkspaceMember", "slug", "interactions",
            "customProperties", "cover", "room", "haiiloPronouns", "hasMessagingPermission",
        )
    }
}

/**
 * Binds SQL NULL for a null string; the DAOs of this package use it for nullable text columns.
 */
internal fun SQLiteStatement.text(index: Int, value: String?) =
    if (value == null) bindNull(index) else bindText(index, value)

/**
 * The same rule for nullable numbers.
 */
internal fun SQLiteStatement.long(index: Int, value: Long?) =
    if (value == null) bindNull(index) else bindLong(index, value)

/**
 * Nullable booleans become NULL, 0 or 1; for example, true binds 1L.
 */
internal fun SQLiteStatement.flag(index: Int, value: Boolean?) =
    if (value == null) bindNull(index) else bindLong(index, if (value) 1L else 0L)

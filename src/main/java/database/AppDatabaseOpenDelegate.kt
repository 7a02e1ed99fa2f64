/*
 * Builds the schema Room opens, with one delegate class serving both the file database and the
 * memory database. It picks a list of CREATE TABLE statements by the runtime type of db. Room
 * calls createAllTables on a new database and dropAllTables when it rebuilds, and each runs one
 * statement per table in the chosen list. onOpen turns on foreign keys and hands the connection to
 * the invalidation tracker. onValidateSchema checks only that every expected table name exists,
 * and each name is read back out of its own CREATE statement, so creation, dropping and checking
 * all follow the same strings.
 */
package database

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import w4.B_2

/**
 * Creates and opens the tables of CoyoDatabase (kept in a file) or of CoyoMemoryDatabase (kept
 * in memory), whichever [db] is. The columns are the ones the DAOs' SQL and row readers name.
 * A schema change needs a new VERSION; the file database is then created afresh (its content
 * is synced again from the server).
 */
class AppDatabaseOpenDelegate(private val db: B_2) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

    /**
     * The list is chosen once, at construction. Any db that is not a CoyoDatabase gets the memory
     * list, so a third database type would be given the 26 memory tables.
     */
    private val tables: List<String> = if (db is CoyoDatabase) PERSISTENT_TABLES else MEMORY_TABLES

    /**
     * Statements run in list order. None of them declares a foreign key, so the order does not
     * matter. IF NOT EXISTS turns a repeat call on an existing table into a no-op rather than an
     * error.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        tables.forEach { connection.execSQL(it) }
    }

    /**
     * Drops only the tables in this database's own list; any other table in the file stays.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // For the attachment statement, tableName gives attachment, so this runs DROP TABLE IF
        // EXISTS `attachment`. IF EXISTS lets the drop pass on a schema that was only partly
        // created.
        tables.forEach { connection.execSQL("DROP TABLE IF EXISTS `" + tableName(it) + "`") }
    }

    /**
     * Nothing beyond the tables is needed when the database is created: no seed rows, indexes or
     * triggers are made here.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign key enforcement off on each new connection, so it is turned on at
        // every open rather than once at creation.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Gives the opened connection to the database's invalidation tracker. Room's observed
        // queries, such as the paged notification lists, rely on it to hear of table changes.
        db.initInvalidationTracker(connection)
    }

    /**
     * VERSION is 1, so there are no migrations, and this hook and onPostMigrate do nothing.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Checks presence only. Column names, types and keys are not compared, so a table whose
     * columns differ from the statement still passes.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // sqlite_master also lists SQLite's own tables, such as sqlite_sequence, which the
        // AUTOINCREMENT tables time_tracking and timelineItems bring in. Names that are not
        // expected are ignored.
        val stmt = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'table'")
        val present = HashSet<String>()
        try {
            while (stmt.step()) present.add(stmt.getText(0))
        } finally {
            stmt.close()
        }
        // Suppose a memory database lacked only `comment`. Then missing is [comment], and the
        // result fails with the message "Missing tables: [comment]".
        val missing = tables.map(::tableName).filter { it !in present }
        return if (missing.isEmpty()) {
            ValidationResult(true, null)
        } else {
            ValidationResult(false, "Missing tables: $missing")
        }
    }

    /**
     * Takes the text between the first two backticks. Every CREATE string here puts the table name
     * in its first backtick pair, and a new entry has to keep that shape, because dropping and
     * validation read the name this way.
     */
    private fun tableName(createSql: String): String =
        createSql.substringAfter("`").substringBefore("`")

    companion object {
        // Room compares this with the version stored in an existing database file, so a column
        // change that leaves this number as it is goes unseen by that comparison.
        const val VERSION = 1
        // The same fixed string is passed as both the identity hash and the legacy hash. It is a
        // literal rather than something derived from the statements, so the hash check only
        // notices a schema change when this text is changed along with the tables.
        const val IDENTITY_HASH = "coyo-schema-1"

        // Shared by both lists, so both databases get the same attachment table. It can be const
        // because it is built only from string literals, which also means it is inlined wherever
        // it is used.
        private const val ATTACHMENT = "CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, " +
            "`serverId` TEXT, `channelId` TEXT NOT NULL, `name` TEXT, `originalMimeType` TEXT, " +
            "`contentType` TEXT, `length` INTEGER, `created` INTEGER, `modified` INTEGER, " +
            "`downloadUrl` TEXT, `localUri` TEXT, `fileId` TEXT, `storage` TEXT, " +
            "`storageAvailable` INTEGER, `webViewLink` TEXT, `width` INTEGER, `height` INTEGER, " +
            "`displayName` TEXT, `orientation` INTEGER, PRIMARY KEY(`id`))"

        // Not const, because joinToString is a call. It expands each name to a nullable column,
        // such as "`email` TEXT, `status` TEXT, ", and each fragment ends in a comma and space so
        // the next one continues the column list. It must stay above PERSISTENT_TABLES: companion
        // properties initialize in source order, and a non-const val read before its initializer
        // runs is still null.
        private val CONTACT = "CREATE TABLE IF NOT EXISTS `contact` (`id` TEXT NOT NULL, " +
            "`updatedId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, " +
            "`displayName` TEXT NOT NULL, `active` INTEGER NOT NULL, `follow` INTEGER NOT NULL, " +
            listOf(
                "email", "status", "company", "jobTitle", "department", "mobile", "phone",
                "location", "website", "languages", "homeTown", "skype", "xing", "linkedin",
                "twitter", "facebook", "office", "education", "interests", "projects",
                "expertise", "about",
            ).joinToString("") { "`$it` TEXT, " } +
            "`displayNameInitials` TEXT NOT NULL, `color` TEXT, `avatar` TEXT, `birthday` TEXT, " +
            "`externalWorkspaceMember` INTEGER NOT NULL, `slug` TEXT, " +
            "`interactions` INTEGER NOT NULL, `customProperties` TEXT, `cover` TEXT, `room` TEXT, " +
            "`haiiloPronouns` TEXT, `hasMessagingPermission` INTEGER NOT NULL, PRIMARY KEY(`id`))"

        /** The 18 tables of CoyoDatabase. */
        val PERSISTENT_TABLES: List<String> = listOf(
            ATTACHMENT,
            "CREATE TABLE IF NOT EXISTS `attachment_upload` (`id` TEXT NOT NULL, `attachmentId` TEXT, " +
                "`channelId` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `attachment_download` (`id` TEXT NOT NULL, " +
                "`downloadId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT, " +
                "`updated` INTEGER, `updatedId` INTEGER NOT NULL, `message` TEXT, `admins` TEXT, " +
                "`deleted` INTEGER, `muted` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `channel_contact` (`channelId` TEXT NOT NULL, " +
                "`contactId` TEXT NOT NULL, `active` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, " +
                "PRIMARY KEY(`channelId`, `contactId`))",
            "CREATE TABLE IF NOT EXISTS `channel_draft` (`channelId` TEXT NOT NULL, `draft` TEXT NOT NULL, " +
                "PRIMARY KEY(`channelId`))",
            "CREATE TABLE IF NOT EXISTS `channel_pin` (`channelId` TEXT NOT NULL, `pinned` INTEGER NOT NULL, " +
                "PRIMARY KEY(`channelId`))",
            CONTACT,
            "CREATE TABLE IF NOT EXISTS `file_upload` (`id` TEXT NOT NULL, `serverUid` TEXT, " +
                "`localUri` TEXT NOT NULL, `filename` TEXT, `contentType` TEXT, `length` INTEGER, " +
                "`created` INTEGER NOT NULL, `uploaded` INTEGER, `uploadState` TEXT NOT NULL, " +
                "`sendOriginalFile` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `messages_syncmarker` (`channelId` TEXT NOT NULL, " +
                "`minLastSyncedUpdatedId` INTEGER NOT NULL, `maxLastSyncedUpdatedId` INTEGER NOT NULL, " +
                "PRIMARY KEY(`channelId`))",
            "CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `serverId` TEXT, " +
                "`channelId` TEXT NOT NULL, `message` TEXT, `notificationType` TEXT, " +
                "`notificationArg1` TEXT, `notificationArg2` TEXT, `created` INTEGER NOT NULL, " +
                "`contact` TEXT, `updatedId` INTEGER NOT NULL, `syncingState` TEXT NOT NULL, " +
                "`hasAttachments` INTEGER, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `message_attachment` (`messageId` TEXT NOT NULL, " +
                "`attachmentId` TEXT NOT NULL, PRIMARY KEY(`messageId`, `attachmentId`))",
            "CREATE TABLE IF NOT EXISTS `newColleagues` (`id` TEXT NOT NULL, `joinedTs` INTEGER NOT NULL, " +
                "`firstName` TEXT, `lastName` TEXT, `email` TEXT, `color` TEXT, `avatar` TEXT, " +
                "`displayName` TEXT, `displayNameInitials` TEXT NOT NULL, " +
                "`userHasSeen` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `send_channel_read` (`channelId` TEXT NOT NULL, " +
                "`contactId` TEXT NOT NULL, PRIMARY KEY(`channelId`, `contactId`))",
            "CREATE TABLE IF NOT EXISTS `unread_message_count` (`channelId` TEXT NOT NULL, " +
                "`contactId` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `contactId`))",
            "CREATE TABLE IF NOT EXISTS `time_tracking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `analytics_data` (`id` TEXT NOT NULL, `eventTime` INTEGER NOT NULL, " +
                "`from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `eventType` TEXT NOT NULL, " +
                "`context` TEXT, `sentToServer` INTEGER NOT NULL, `session` TEXT NOT NULL, " +
                "`sentToServerDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `custom_translations` (`id` TEXT NOT NULL, " +
                "`customTranslation` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )

        /** The 26 tables of CoyoMemoryDatabase. */
        val MEMORY_TABLES: List<String> = listOf(
            ATTACHMENT,
            "CREATE TABLE IF NOT EXISTS `comment` (`id` TEXT NOT NULL, `targetId` TEXT, `targetType` TEXT, " +
                "`data` TEXT, `likeCountResponse` TEXT, `translated` INTEGER NOT NULL DEFAULT 0, " +
                "`messageTranslated` TEXT, `created` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `communities` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, " +
                "`typeName` TEXT, `created` INTEGER, `displayNameInitials` TEXT, `displayName` TEXT, " +
                "`color` TEXT, `modified` INTEGER, `publishDate` INTEGER, `name` TEXT, " +
                "`description` TEXT, `usedLanguage` TEXT, `defaultLanguage` TEXT, `published` INTEGER, " +
                "`categories` TEXT, `imageUrls` TEXT, `visibility` TEXT, `membershipStatus` TEXT, " +
                "`communityIsPublic` INTEGER, `appNavigation` TEXT, `topApps` TEXT, " +
                "`subscribed` INTEGER, `memberCount` INTEGER, `permissions` TEXT, `localType` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`, `localType`))",
            "CREATE TABLE IF NOT EXISTS `file_details` (`id` TEXT NOT NULL, `senderId` TEXT, `data` TEXT, " +
                "`likeCountResponse` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `homepage` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`slug` TEXT NOT NULL, `typeName` TEXT NOT NULL, `visibility` TEXT NOT NULL, " +
                "`displayName` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `widget` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, " +
                "`parentType` TEXT, `type` TEXT NOT NULL, `key` TEXT, `slot` TEXT, `priority` INTEGER, " +
                "`settings` TEXT, `revisionNumber` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `latest_blog_article` (`articleId` TEXT NOT NULL, " +
                "`widgetId` TEXT NOT NULL, `title` TEXT, `senderName` TEXT, `publishDate` INTEGER, " +
                "`published` INTEGER, `created` INTEGER, `modified` INTEGER, " +
                "`teaserImageWideFileId` TEXT, `teaserImageWideSenderId` TEXT, `appDisplayName` TEXT, " +
                "`articleTarget` TEXT, `appTarget` TEXT, `senderTarget` TEXT, `teaserText` TEXT, " +
                "PRIMARY KEY(`articleId`, `widgetId`))",
            "CREATE TABLE IF NOT EXISTS `wiki_article_widget` (`id` TEXT NOT NULL, `widgetId` TEXT NOT NULL, " +
                "`title` TEXT, `senderId` TEXT, `appId` TEXT, PRIMARY KEY(`id`, `widgetId`))",
            "CREATE TABLE IF NOT EXISTS `latest_files` (`id` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `video_preview_data` (`id` TEXT NOT NULL, `thumbnailUrl` TEXT, " +
                "PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `likesEntity` (`id` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `title` TEXT, `url` TEXT, " +
                "`personalFeedItem` INTEGER NOT NULL DEFAULT 0, " +
                "`isTranslationDisplayed` INTEGER NOT NULL DEFAULT 0, " +
                "`subscribedForNotifications` INTEGER NOT NULL DEFAULT 0, `likeCountResponse` TEXT, " +
                "PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `page` (`id` TEXT NOT NULL, `data` TEXT, `localType` TEXT NOT NULL, " +
                "`subscribed` INTEGER, `userSubscriptionsCount` INTEGER, PRIMARY KEY(`id`, `localType`))",
            "CREATE TABLE IF NOT EXISTS `sender` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT, " +
                "`typeName` TEXT, `imageUrl` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `timelineItems` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`id` TEXT NOT NULL, `data` TEXT, `timelineSenderId` TEXT, `author` TEXT, `recipient` TEXT, " +
                "`itemType` TEXT, `created` INTEGER, `stickyExpiry` INTEGER, `restricted` INTEGER, " +
                "`unread` INTEGER, `parentPublic` INTEGER, `remoteReference` TEXT, " +
                "`reportThresholdExceeded` INTEGER, `likeCountResponse` TEXT, " +
                "`relevantShareResponse` TEXT, `commentCount` INTEGER, `linkPreviews` TEXT, " +
                "`videoPreviews` TEXT, `permissions` TEXT, `subscriptionToken` TEXT, `articleId` TEXT, " +
                "`savedBookmark` INTEGER, `bookMarkId` TEXT, `isPostConfirmed` INTEGER, " +
                "`storyTarget` TEXT, `subscribedForNotifications` INTEGER, `isTranslatable` INTEGER, " +
                "`praisedSenders` TEXT)",
            "CREATE TABLE IF NOT EXISTS `permissions` (`id` TEXT NOT NULL, `edit` INTEGER NOT NULL, " +
                "`like` INTEGER NOT NULL, `share` INTEGER NOT NULL, `comment` INTEGER NOT NULL, " +
                "`delete` INTEGER, `actAsSender` INTEGER, `accessOriginalAuthor` INTEGER, " +
                "`sticky` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `data` TEXT, `typeName` TEXT, " +
                "`created` INTEGER, `seen` INTEGER NOT NULL DEFAULT 0, `clicked` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `page_apps` (`id` TEXT NOT NULL, `key` TEXT, `displayName` TEXT, " +
                "`slug` TEXT, `typeName` TEXT, `active` INTEGER, `senderId` TEXT, `senderSlug` TEXT, " +
                "`senderType` TEXT, `senderName` TEXT, `rootFolderId` TEXT, `_permissions` TEXT, " +
                "`group` TEXT, `settings` TEXT, `defaultLanguage` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `wiki_articles` (`id` TEXT NOT NULL, `title` TEXT, `senderId` TEXT, " +
                "`appId` TEXT, `data` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `poll_answer` (`optionId` TEXT NOT NULL, `widgetId` TEXT NOT NULL, " +
                "`answer` TEXT NOT NULL, `voteCount` INTEGER, `selected` INTEGER, `voteId` TEXT, " +
                "PRIMARY KEY(`optionId`))",
            "CREATE TABLE IF NOT EXISTS `RemoteKey` (`id` TEXT NOT NULL, `prevPage` INTEGER, " +
                "`nextPage` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `bookmarkItems` (`id` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `plugins` (`id` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `data` TEXT, `status` TEXT, " +
                "`startDate` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `eventRemoteKeys` (`id` TEXT NOT NULL, `prevPage` INTEGER, " +
                "`nextPage` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `launchpad_category` (`id` TEXT NOT NULL, `data` TEXT, " +
                "PRIMARY KEY(`id`))",
        )
    }
}

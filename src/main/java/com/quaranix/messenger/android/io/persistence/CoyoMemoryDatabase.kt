/*
 * Declares the in-process cache database. CoyoMemoryDatabase_Impl supplies the abstract DAO
 * getters, while this class builds a few DAOs itself from the database and hands them out under
 * several names. Each of those is created on first request and the same instance is returned on
 * later calls. The companion uses Room's in-memory builder on the application context, so the
 * content lasts only as long as the database object.
 */
package com.quaranix.messenger.android.io.persistence

import app.store.AttachmentDao
import app.store.AttachmentDao2
import app.store.BlogArticleDao
import dao.BookmarkDao
import app.store.ChannelDao
import app.store.CommentDao
import app.store.PollAnswerDao
import app.store.WikiDao
import dao.LaunchpadCategoryDao
import app.form.callbacks.CommentRepository
import dao.CommunityDao
import app.store.FileDetailsDao
import dao.HomepageDao
import app.store.ItemDao
import app.store.ItemDao4
import dao.LatestFilesDao
import app.store.NewsLikeDao
import dao.NotificationDao
import app.store.OtherItemDao
import dao.PageAppsDao
import dao.PageDao
import app.store.PendingItemDao
import app.store.SectionDao
import dao.SenderDao
import dao.TimelineDao
import dao.VideoPreviewDao
import dao.WidgetDao
import dao.WikiArticleDao
import local.ListDao
import local.PluginDao
import w4.B_2
import android.content.Context
import androidx.room.Room

abstract class CoyoMemoryDatabase : B_2() {
    abstract fun pendingItemDao(): PendingItemDao
    abstract fun itemDao(): ItemDao
    abstract fun commentRepository(): CommentRepository
    abstract fun sectionDao(): SectionDao
    abstract fun listDao(): ListDao
    abstract fun homepageDao(): HomepageDao
    abstract fun latestFilesDao(): LatestFilesDao
    abstract fun blogArticleDao(): BlogArticleDao
    abstract fun communityDao(): CommunityDao
    abstract fun videoPreviewDao(): VideoPreviewDao
    abstract fun otherItemDao(): OtherItemDao
    abstract fun widgetDao(): WidgetDao
    abstract fun fileDetailsDao(): FileDetailsDao
    abstract fun attachmentDao2(): AttachmentDao2
    abstract fun channelDao(): ChannelDao
    abstract fun pageDao(): PageDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun timelineDao(): TimelineDao
    abstract fun notificationDao(): NotificationDao
    abstract fun newsLikeDao(): NewsLikeDao
    abstract fun pageAppsDao(): PageAppsDao
    abstract fun pluginDao(): PluginDao
    abstract fun wikiArticleDao(): WikiArticleDao
    abstract fun senderDao(): SenderDao
    abstract fun itemDao4(): ItemDao4
    abstract fun bookmarkDao(): BookmarkDao

    /**
     * Built on the first call to any of the four getters that return it: commentDao, likeCountDao,
     * commentTargetDao and messageDao all hand back this one instance.
     */
    private val comments by lazy { CommentDao(this) }

    /** The `comment` table, which CommentRepository reads and writes (likes and targets too). */
    fun commentDao(): CommentDao = comments

    /**
     * Returns the same object as commentDao().
     */
    fun likeCountDao(): CommentDao = comments

    fun commentTargetDao(): CommentDao = comments

    /**
     * These three holders each construct their DAO from this database on first use and then keep
     * returning that object.
     */
    private val pollAnswers by lazy { PollAnswerDao(this) }
    private val launchpadCategories by lazy { LaunchpadCategoryDao(this) }
    private val wikiArticleWidgets by lazy { WikiDao(this) }

    fun pollAnswerDao(): PollAnswerDao = pollAnswers

    private val events by lazy { app.store.EventDao(this) }

    /** The `event` table, paged by status for the events screen. */
    fun eventDao(): app.store.EventDao = events

    fun launchpadCategoryDao(): LaunchpadCategoryDao = launchpadCategories

    fun wikiArticleWidgetDao(): WikiDao = wikiArticleWidgets

    /**
     * Built on the first call to wikiDao(); later calls return this instance.
     */
    private val wikiArticles by lazy { app.store.CoyoMemoryDao(this) }

    /** The `wiki_articles` table (the wiki app's comment counts). */
    fun wikiDao(): app.store.CoyoMemoryDao = wikiArticles

    /**
     * Forwards to the abstract pageAppsDao(), so it returns whatever instance the subclass keeps
     * for that getter.
     */
    fun appDao(): PageAppsDao = pageAppsDao()

    /**
     * Returns the shared comment DAO, the same object as commentDao().
     */
    fun messageDao(): CommentDao = comments

    companion object {
        /** Builds the app's cache database, kept in memory for the life of the process. */
        @JvmStatic
        fun create(context: Context): CoyoMemoryDatabase =
            Room.inMemoryDatabaseBuilder(context.applicationContext, CoyoMemoryDatabase::class.java).build()
    }
}

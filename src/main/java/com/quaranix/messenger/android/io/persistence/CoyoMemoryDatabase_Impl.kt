/*
 * Provides the concrete CoyoMemoryDatabase that Room's in-memory builder locates by its _Impl
 * name. Each abstract DAO getter returns an implementation built from this database on first
 * request and reused after that. The DAOs that the base class builds itself are separate objects
 * from the ones kept here. The overrides of B_2's members name the twenty-six cache tables in the
 * same order in d() and f(), return empty collections, create an AppDatabaseOpenDelegate and fill
 * a map keyed by the DAO interfaces. A new table or DAO has to be added to each of these lists.
 */
package com.quaranix.messenger.android.io.persistence

import Gh.k

import M2.f_2

import com.google.android.gms.internal.measurement.c2_2

import database.AppDatabaseOpenDelegate

import app.store.AttachmentDao
import app.store.AttachmentDao2
import dao.AttachmentDao2_Impl
import dao.AttachmentDao_Impl
import app.store.BlogArticleDao
import dao.BlogArticleDao_Impl
import dao.BookmarkDao
import dao.BookmarkDao_Impl
import app.store.ChannelDao
import dao.ChannelDao_Impl
import app.form.callbacks.CommentRepository
import dao.CommentRepository_Impl
import dao.CommunityDao
import dao.CommunityDao_Impl
import app.store.FileDetailsDao
import dao.FileDetailsDao_Impl
import dao.HomepageDao
import dao.HomepageDao_Impl
import app.store.ItemDao
import app.store.ItemDao4
import dao.ItemDao4_Impl
import dao.ItemDao_Impl
import dao.LatestFilesDao
import dao.LatestFilesDao_Impl
import dao.LaunchpadCategoryDao
import dao.LaunchpadCategoryDao_Impl
import app.store.NewsLikeDao
import dao.NewsLikeDao_Impl
import dao.NotificationDao
import dao.NotificationDao_Impl
import app.store.OtherItemDao
import dao.OtherItemDao_Impl
import dao.PageAppsDao
import dao.PageAppsDao_Impl
import dao.PageDao
import dao.PageDao_Impl
import app.store.PendingItemDao
import dao.PendingItemDao_Impl
import dao.PollAnswerDao
import dao.PollAnswerDao_Impl
import app.store.SectionDao
import dao.SectionDao_Impl
import dao.SenderDao
import dao.SenderDao_Impl
import dao.TimelineDao
import dao.TimelineDao_Impl
import dao.VideoPreviewDao
import dao.VideoPreviewDao_Impl
import dao.WidgetDao
import dao.WidgetDao_Impl
import dao.WikiArticleDao
import dao.WikiArticleDao_Impl

import local.ListDao
import local.ListDao_Impl
import local.PluginDao
import local.PluginDao_Impl

import w4.A_2
import w4.m_2

import kotlin.reflect.KClass

class CoyoMemoryDatabase_Impl : CoyoMemoryDatabase() {

    /**
     * The constructor runs once, on the first itemDao() call. The default synchronized lazy mode
     * gives threads that ask together the same instance.
     */
    private val _itemDao by lazy {
        ItemDao_Impl(this)
    }

    private val _sectionDao by lazy {
        SectionDao_Impl(this)
    }

    private val _attachmentDao2 by lazy {
        AttachmentDao2_Impl(this)
    }

    private val _itemDao4 by lazy {
        ItemDao4_Impl(this)
    }

    private val _pageDao by lazy {
        PageDao_Impl(this)
    }

    private val _homepageDao by lazy {
        HomepageDao_Impl(this)
    }

    private val _pendingItemDao by lazy {
        PendingItemDao_Impl(this)
    }

    private val _pageAppsDao by lazy {
        PageAppsDao_Impl(this)
    }

    private val _newsLikeDao by lazy {
        NewsLikeDao_Impl(this)
    }

    /**
     * Uses the same AttachmentDao_Impl class as the persistent database, but this instance is
     * bound to this in-memory database, so reads and writes through it never reach the persistent
     * tables.
     */
    private val _attachmentDao by lazy {
        AttachmentDao_Impl(this)
    }

    private val _channelDao by lazy {
        ChannelDao_Impl(this)
    }

    private val _fileDetailsDao by lazy {
        FileDetailsDao_Impl(this)
    }

    private val _communityDao by lazy {
        CommunityDao_Impl(this)
    }

    private val _videoPreviewDao by lazy {
        VideoPreviewDao_Impl(this)
    }

    private val _senderDao by lazy {
        SenderDao_Impl(this)
    }

    private val _otherItemDao by lazy {
        OtherItemDao_Impl(this)
    }

    private val _widgetDao by lazy {
        WidgetDao_Impl(this)
    }

    private val _bookmarkDao by lazy {
        BookmarkDao_Impl(this)
    }

    private val _wikiArticleDao by lazy {
        WikiArticleDao_Impl(this)
    }

    private val _listDao by lazy {
        ListDao_Impl(this)
    }

    private val _pluginDao by lazy {
        PluginDao_Impl(this)
    }

    private val _notificationDao by lazy {
        NotificationDao_Impl(this)
    }

    init {
        lazy { PollAnswerDao_Impl(this) }
    }

    /**
     * This instance is separate from the CommentDao that the base class builds for commentDao()
     * and its aliases, although both are constructed from this same database.
     */
    private val _commentRepository by lazy {
        CommentRepository_Impl(this)
    }

    private val _timelineDao by lazy {
        TimelineDao_Impl(this)
    }

    private val _latestFilesDao by lazy {
        LatestFilesDao_Impl(this)
    }

    init {
        lazy { LaunchpadCategoryDao_Impl(this) }
    }

    private val _blogArticleDao by lazy {
        BlogArticleDao_Impl(this)
    }

    /**
     * Each getter only reads its holder, so repeated calls during the life of this database return
     * the same object.
     */
    override fun pendingItemDao(): PendingItemDao = _pendingItemDao

    override fun itemDao(): ItemDao = _itemDao

    override fun commentRepository(): CommentRepository = _commentRepository

    override fun sectionDao(): SectionDao = _sectionDao

    override fun listDao(): ListDao = _listDao

    override fun homepageDao(): HomepageDao = _homepageDao

    override fun latestFilesDao(): LatestFilesDao = _latestFilesDao

    override fun blogArticleDao(): BlogArticleDao = _blogArticleDao

    override fun communityDao(): CommunityDao = _communityDao

    override fun videoPreviewDao(): VideoPreviewDao = _videoPreviewDao

    override fun otherItemDao(): OtherItemDao = _otherItemDao

    override fun widgetDao(): WidgetDao = _widgetDao

    override fun fileDetailsDao(): FileDetailsDao = _fileDetailsDao

    override fun attachmentDao2(): AttachmentDao2 = _attachmentDao2

    override fun channelDao(): ChannelDao = _channelDao

    override fun pageDao(): PageDao = _pageDao

    override fun attachmentDao(): AttachmentDao = _attachmentDao

    override fun timelineDao(): TimelineDao = _timelineDao

    override fun notificationDao(): NotificationDao = _notificationDao

    override fun newsLikeDao(): NewsLikeDao = _newsLikeDao

    /**
     * The base class's appDao() also returns this instance, because it forwards to this getter.
     */
    override fun pageAppsDao(): PageAppsDao = _pageAppsDao

    override fun pluginDao(): PluginDao = _pluginDao

    override fun wikiArticleDao(): WikiArticleDao = _wikiArticleDao

    override fun senderDao(): SenderDao = _senderDao

    override fun itemDao4(): ItemDao4 = _itemDao4

    override fun bookmarkDao(): BookmarkDao = _bookmarkDao

    /**
     * Lists the twenty-six cache tables in the same order as f(), calls a() and then b(), and then
     * passes an A_2 made from this database, false, the names and null to k.y.
     */
    override fun d() {
        val tableNames = arrayOf("attachment", "comment", "communities", "file_details", "homepage", "widget",
            "latest_blog_article", "wiki_article_widget", "latest_files", "video_preview_data", "likesEntity",
            "news", "page", "sender", "timelineItems", "permissions", "notification", "page_apps", "wiki_articles",
            "poll_answer", "RemoteKey", "bookmarkItems", "plugins", "event", "eventRemoteKeys",
            "launchpad_category")
        a()
        b()
        // The second A_2 argument is false here and true in CoyoDatabase_Impl; apart from the
        // table names, that flag is the only difference between the two calls.
        k.y(A_2(this, false, tableNames, null))
    }

    /**
     * The given map is not read; each call returns a new empty list.
     */
    override fun e(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
        return ArrayList()
    }

    /**
     * Passes m_2 two new empty maps and then the same twenty-six names in the same order as d();
     * keeping the two lists matched makes a missing entry easy to spot.
     */
    override fun f(): m_2 {
        val shadowTables = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return m_2(this, shadowTables, viewTables, "attachment", "comment", "communities", "file_details",
            "homepage", "widget", "latest_blog_article", "wiki_article_widget", "latest_files",
            "video_preview_data", "likesEntity", "news", "page", "sender", "timelineItems", "permissions",
            "notification", "page_apps", "wiki_articles", "poll_answer", "RemoteKey", "bookmarkItems", "plugins",
            "event", "eventRemoteKeys", "launchpad_category")
    }

    /**
     * Each call wraps this database in a new AppDatabaseOpenDelegate, the same delegate class the
     * persistent database uses.
     */
    override fun g(): f_2 =
        AppDatabaseOpenDelegate(this)

    /**
     * Returns a new empty set each call.
     */
    override fun n(): Set<KClass<*>> {
        return LinkedHashSet()
    }

    /**
     * The twenty-seven nested c2_2.n calls are evaluated innermost first, so ItemDao and
     * SectionDao go in first and BlogArticleDao last. The twenty-eight classes follow the
     * declaration order of the holders above, including PollAnswerDao and LaunchpadCategoryDao
     * from the init blocks. The outermost result is put into the map as a key with an empty list
     * as its value.
     */
    override fun p(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map.put(c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map,
            c2_2.n(map, ItemDao::class, SectionDao::class.java), AttachmentDao2::class.java),
            ItemDao4::class.java), PageDao::class.java), HomepageDao::class.java), PendingItemDao::class.java),
            PageAppsDao::class.java), NewsLikeDao::class.java), AttachmentDao::class.java),
            ChannelDao::class.java), FileDetailsDao::class.java), CommunityDao::class.java),
            VideoPreviewDao::class.java), SenderDao::class.java), OtherItemDao::class.java),
            WidgetDao::class.java), BookmarkDao::class.java), WikiArticleDao::class.java),
            ListDao::class.java), PluginDao::class.java), NotificationDao::class.java),
            PollAnswerDao::class.java), CommentRepository::class.java), TimelineDao::class.java),
            LatestFilesDao::class.java), LaunchpadCategoryDao::class.java), BlogArticleDao::class.java),
            emptyList())
        return map
    }
}

/*
 * Provides the concrete CoyoDatabase behind the builder in CoyoDatabase.create, which Room locates
 * by its _Impl name. Each DAO getter hands out an implementation built from this database on first
 * request and reused after that. The overrides of B_2's members list the schema's eighteen table
 * names twice, return empty collections, create an AppDatabaseOpenDelegate and fill a map keyed by
 * the DAO interfaces. The lists in d() and f() name the same eighteen tables in different orders,
 * so a table added to the schema has to go into both.
 */
package com.quaranix.messenger.android.io.persistence

import Gh.k

import M2.f_2

import com.google.android.gms.internal.measurement.c2_2

import database.AppDatabaseOpenDelegate

import dao.AnalyticsDataDao
import dao.AnalyticsDataDao_Impl
import app.store.AttachmentDao
import dao.AttachmentDao_Impl
import app.store.AttachmentDownloadDao
import dao.AttachmentDownloadDao_Impl
import dao.AttachmentUploadDao
import dao.AttachmentUploadDao_Impl
import app.store.CachedItemDao
import dao.CachedItemDao_Impl
import app.store.ChannelDao2
import dao.ChannelDao2_Impl
import app.store.ChannelPinDao
import dao.ChannelPinDao_Impl
import app.store.ContactDaoImpl
import dao.ContactDaoImpl_Impl
import app.store.FileUploadDao
import dao.FileUploadDao_Impl
import app.store.ItemDao2
import dao.ItemDao2_Impl
import app.store.ItemDao3
import dao.ItemDao3_Impl
import dao.MessageAttachmentDao
import dao.MessageAttachmentDao_Impl
import app.store.MessageDao
import app.store.MessageDao2
import dao.MessageDao2_Impl
import dao.MessageDao_Impl
import dao.NewColleaguesDao
import dao.NewColleaguesDao_Impl
import app.store.NewsDao
import dao.NewsDao_Impl
import dao.SendChannelReadDao
import dao.SendChannelReadDao_Impl
import dao.StatisticsDao
import dao.StatisticsDao_Impl
import dao.TimeTrackingDao
import dao.TimeTrackingDao_Impl

import w4.A_2
import w4.m_2

import kotlin.reflect.KClass

class CoyoDatabase_Impl : CoyoDatabase() {

    /**
     * Each lazy holder runs its constructor once, on the first getter call. Kotlin's default lazy
     * mode synchronizes that first call, so threads that ask at the same moment still get one
     * shared instance.
     */
    private val _messageAttachmentDao by lazy {
        MessageAttachmentDao_Impl(this)
    }

    private val _messageDao by lazy {
        MessageDao_Impl(this)
    }

    private val _messageDao2 by lazy {
        MessageDao2_Impl(this)
    }

    private val _fileUploadDao by lazy {
        FileUploadDao_Impl(this)
    }

    private val _contactDao by lazy {
        ContactDaoImpl_Impl(this)
    }

    private val _itemDao3 by lazy {
        ItemDao3_Impl(this)
    }

    private val _attachmentDownloadDao by lazy {
        AttachmentDownloadDao_Impl(this)
    }

    private val _statisticsDao by lazy {
        StatisticsDao_Impl(this)
    }

    private val _cachedItemDao by lazy {
        CachedItemDao_Impl(this)
    }

    private val _newsDao by lazy {
        NewsDao_Impl(this)
    }

    private val _attachmentUploadDao by lazy {
        AttachmentUploadDao_Impl(this)
    }

    init {
        lazy { NewColleaguesDao_Impl(this) }
    }

    private val _channelPinDao by lazy {
        ChannelPinDao_Impl(this)
    }

    private val _channelDao2 by lazy {
        ChannelDao2_Impl(this)
    }

    private val _itemDao2 by lazy {
        ItemDao2_Impl(this)
    }

    private val _sendChannelReadDao by lazy {
        SendChannelReadDao_Impl(this)
    }

    private val _analyticsDataDao by lazy {
        AnalyticsDataDao_Impl(this)
    }

    private val _timeTrackingDao by lazy {
        TimeTrackingDao_Impl(this)
    }

    /**
     * A getter only reads its holder, so calling it again for the life of this database returns
     * the object a caller may already hold.
     */
    override fun analyticsDataDao(): AnalyticsDataDao = _analyticsDataDao

    override fun channelDao2(): ChannelDao2 = _channelDao2

    override fun itemDao2(): ItemDao2 = _itemDao2

    override fun attachmentUploadDao(): AttachmentUploadDao = _attachmentUploadDao

    override fun contactDao(): ContactDaoImpl = _contactDao

    override fun fileUploadDao(): FileUploadDao = _fileUploadDao

    override fun messageDao(): MessageDao = _messageDao

    override fun messageDao2(): MessageDao2 = _messageDao2

    override fun itemDao3(): ItemDao3 = _itemDao3

    override fun newsDao(): NewsDao = _newsDao

    override fun channelPinDao(): ChannelPinDao = _channelPinDao

    override fun cachedItemDao(): CachedItemDao = _cachedItemDao

    override fun messageAttachmentDao(): MessageAttachmentDao = _messageAttachmentDao

    override fun attachmentDownloadDao(): AttachmentDownloadDao = _attachmentDownloadDao

    override fun sendChannelReadDao(): SendChannelReadDao = _sendChannelReadDao

    override fun timeTrackingDao(): TimeTrackingDao = _timeTrackingDao

    override fun statisticsDao(): StatisticsDao = _statisticsDao

    /**
     * This holder is declared apart from the others but works the same way: AttachmentDao_Impl is
     * built only when attachmentDao() is first called.
     */
    private val _attachmentDao by lazy {
        AttachmentDao_Impl(this)
    }

    override fun attachmentDao(): AttachmentDao = _attachmentDao

    /**
     * Lists all eighteen tables, calls a() and then b(), and only after both passes an A_2 made
     * from this database, true, these names and null to k.y.
     */
    override fun d() {
        val tableNames = arrayOf("attachment", "attachment_upload", "attachment_download", "channel_contact",
            "channel_draft", "unread_message_count", "channel", "channel_pin", "contact", "file_upload",
            "messages_syncmarker", "message", "message_attachment", "newColleagues", "send_channel_read",
            "time_tracking", "analytics_data", "custom_translations")
        a()
        b()
        // CoyoMemoryDatabase_Impl makes the same call with false as the second A_2 argument; apart
        // from the table names, that flag is the only difference between the two calls.
        k.y(A_2(this, true, tableNames, null))
    }

    /**
     * The given map is not read; each call returns a new empty list.
     */
    override fun e(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
        return ArrayList()
    }

    /**
     * Passes m_2 two new empty maps, then the same eighteen names as d(), with the channel tables
     * grouped together and unread_message_count placed after send_channel_read.
     */
    override fun f(): m_2 {
        val shadowTables = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return m_2(this, shadowTables, viewTables, "attachment", "attachment_upload", "attachment_download",
            "channel", "channel_contact", "channel_draft", "channel_pin", "contact", "file_upload",
            "messages_syncmarker", "message", "message_attachment", "newColleagues", "send_channel_read",
            "unread_message_count", "time_tracking", "analytics_data", "custom_translations")
    }

    /**
     * Each call wraps this database in a new AppDatabaseOpenDelegate, the same delegate class the
     * in-memory database uses.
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
     * The nested c2_2.n calls are evaluated innermost first, so MessageAttachmentDao and
     * MessageDao go in first and TimeTrackingDao last. The classes follow the order in which the
     * holders above are declared, and the outermost result is put into the map as a key with an
     * empty list as its value.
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
            c2_2.n(map, MessageAttachmentDao::class, MessageDao::class.java), MessageDao2::class.java),
            FileUploadDao::class.java), ContactDaoImpl::class.java), ItemDao3::class.java),
            AttachmentDownloadDao::class.java), StatisticsDao::class.java), CachedItemDao::class.java),
            NewsDao::class.java), AttachmentUploadDao::class.java), NewColleaguesDao::class.java),
            ChannelPinDao::class.java), ChannelDao2::class.java), ItemDao2::class.java),
            SendChannelReadDao::class.java), AnalyticsDataDao::class.java), TimeTrackingDao::class.java),
            emptyList())
        return map
    }
}

package com.quaranix.messenger.android.io.persistence

import dao.AnalyticsDataDao
import app.store.AttachmentDao
import app.store.AttachmentDownloadDao
import dao.AttachmentUploadDao
import app.store.CachedItemDao
import app.store.ChannelDao2
import app.store.ChannelPinDao
import app.store.ContactDaoImpl
import app.store.FileUploadDao
import app.store.ItemDao2
import app.store.ItemDao3
import dao.MessageAttachmentDao
import app.store.MessageDao
import app.store.MessageDao2
import app.store.NewsDao
import dao.SendChannelReadDao
import dao.StatisticsDao
import dao.TimeTrackingDao
import android.content.Context
import androidx.room.Room
import w4.B_2

/**
 * Declares one accessor per DAO. CoyoDatabase_Impl overrides each one with a lazily built
 * instance, so repeated calls on one database return the same object. A new accessor needs an
 * override there and an entry in its p() chain.
 */
abstract class CoyoDatabase : B_2() {

    abstract fun analyticsDataDao(): AnalyticsDataDao
    abstract fun channelDao2(): ChannelDao2
    abstract fun itemDao2(): ItemDao2
    abstract fun attachmentUploadDao(): AttachmentUploadDao
    abstract fun contactDao(): ContactDaoImpl
    abstract fun fileUploadDao(): FileUploadDao
    abstract fun messageDao(): MessageDao
    abstract fun messageDao2(): MessageDao2
    abstract fun itemDao3(): ItemDao3
    abstract fun newsDao(): NewsDao
    abstract fun channelPinDao(): ChannelPinDao
    abstract fun cachedItemDao(): CachedItemDao
    abstract fun messageAttachmentDao(): MessageAttachmentDao
    abstract fun attachmentDownloadDao(): AttachmentDownloadDao
    abstract fun sendChannelReadDao(): SendChannelReadDao
    abstract fun timeTrackingDao(): TimeTrackingDao
    abstract fun statisticsDao(): StatisticsDao
    abstract fun attachmentDao(): AttachmentDao

    /** The file uploads' DAO under the name the upload repository uses. */
    fun uploadDao(): FileUploadDao = fileUploadDao()

    /** Which attachments (uploads) belong to which message. */
    fun messageUploadDao(): MessageAttachmentDao = messageAttachmentDao()

    companion object {
        /** The file the database is kept in, in the app's database folder. */
        const val NAME = "coyo.db"

        /**
         * Builds the app's database on its file. A schema of another version is dropped and created
         * afresh; its content comes back with the next sync.
         */
        @JvmStatic
        fun create(context: Context): CoyoDatabase =
            Room.databaseBuilder(context.applicationContext, CoyoDatabase::class.java, NAME)
                .fallbackToDestructiveMigration(true)
                .build()
    }
}

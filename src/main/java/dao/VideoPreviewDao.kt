package dao

import androidx.room.RoomDatabase

/** Room DAO of the `video_preview_data` table. */
open class VideoPreviewDao(@JvmField val database: RoomDatabase)

/** The Room implementation of VideoPreviewDao. */
typealias VideoPreviewDao_Impl = VideoPreviewDao

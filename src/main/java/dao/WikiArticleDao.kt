package dao

import androidx.room.RoomDatabase

/** Room DAO of the `wiki_articles` table. */
open class WikiArticleDao(@JvmField val database: RoomDatabase)

/** The Room implementation of WikiArticleDao. */
typealias WikiArticleDao_Impl = WikiArticleDao

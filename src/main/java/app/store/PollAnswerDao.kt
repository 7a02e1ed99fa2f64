package app.store

import androidx.room.RoomDatabase

/** Room DAO of the `poll_answer` table. */
class PollAnswerDao(@JvmField val database: RoomDatabase)

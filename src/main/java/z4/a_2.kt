package z4

/** Room's SQLiteConnection over a SupportSQLiteDatabase. */
typealias a_2 = androidx.room.driver.SupportSQLiteConnection

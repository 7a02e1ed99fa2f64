package k5

/** androidx.sqlite's SimpleSQLiteQuery (SQL text with its arguments) under the name the DAOs use. */
typealias e_2 = androidx.sqlite.db.SimpleSQLiteQuery

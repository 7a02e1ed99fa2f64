package k5

/** androidx.sqlite's SimpleSQLiteQuery (SQL text with its arguments) under the name the DAOs use. */
typealias e_2 = androidx.sqlite.db.SimpleSQLiteQuery

/** What the share sheet runs once a post was shared (kind 20: the post screen, which has nothing more to do). */
fun e_2(kind: Int, target: Any?, value: Any?): () -> Unit = {}

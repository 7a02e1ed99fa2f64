package xa

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

/** Room's DBUtil under a shrunk name. */
object q_2 {
    /** performBlocking: runs [block] on a connection of [db], in a transaction when [inTransaction]. */
    @JvmStatic
    fun <R> H(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(db, isReadOnly, inTransaction, block)

    /** performBlocking with the block first, as the subscriptions repository calls it. */
    @JvmStatic
    fun <R> I(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
        performBlocking(db, isReadOnly, inTransaction, block)

    /** A direct executor (runs each task on the calling thread). */
    @JvmStatic
    fun r(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }

    /** viewBinding: the [bind] of the activity's content view, made on first use. */
    @JvmStatic
    fun <T> Z(activity: android.app.Activity, bind: (android.view.View) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }
}

package app.core.events

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Room's EntityInsertAdapter as the generated DAOs extend it: createInsertSql gives the INSERT
 * statement, bind fills its arguments from one entity. The companion runs a DAO block the way
 * Room's performBlocking does.
 */
abstract class ColorResources<T> : EntityInsertAdapter<T>() {

    abstract fun createInsertSql(): String

    abstract override fun bind(statement: SQLiteStatement, entity: T)

    override fun createQuery(): String = createInsertSql()

    companion object {
        /** The view binding of [activity] that [bind] makes, as a delegate (f1_2 kind 15). */
        @JvmStatic
        fun bindingDelegate(activity: android.app.Activity, bind: (android.app.Activity) -> Any): com.google.android.gms.internal.measurement.f1_2 =
            com.google.android.gms.internal.measurement.f1_2(15, activity, bind, false)

        /** colorResource(id) for a composable the compiled code draws. */
        @JvmStatic
        fun color(id: Int, composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.Color =
            composeutil.ComposeHelpers.call(composer) { androidx.compose.ui.res.colorResource(id) }

        /** colorResource(id) as the compiled code passes it on (the colour's packed value). */
        @JvmStatic
        fun colorResource(id: Int, composer: androidx.compose.runtime.Composer): Long = color(id, composer).value.toLong()

        /** Runs block on a connection of db, inside a transaction when inclusive is set. */
        @JvmStatic
        fun performInTransaction(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inclusive: Boolean,
            block: (SQLiteConnection) -> Any?,
        ): Any? = performBlocking(db, isReadOnly, inclusive, block)

        /** Runs block on a connection of db (Room's performBlocking, SwitchedFunction kind 0). */
        @JvmStatic
        fun update(db: RoomDatabase, isReadOnly: Boolean, inclusive: Boolean, block: (SQLiteConnection) -> Any?): Any? =
            performBlocking(db, isReadOnly, inclusive, block)

        /** Appends each of [values] to [builder] with names and values URL-encoded (ktor). */
        @JvmStatic
        fun appendEncoded(builder: io.ktor.util.StringValuesBuilder, values: io.ktor.util.StringValues) {
            values.forEach { name, list ->
                builder.appendAll(urlparams.UrlCodec.encodeKey(name, false), list.map(urlparams.UrlCodec::encodeValue))
            }
        }

        /** The parameters of [builder] with names and values URL-decoded (ktor). */
        @JvmStatic
        fun decoded(builder: io.ktor.util.StringValuesBuilder): io.ktor.http.Parameters {
            val out = io.ktor.http.ParametersBuilder()
            for (name in builder.names()) {
                out.appendAll(urlparams.UrlCodec.decode(0, 0, 15, name), builder.getAll(name)!!.map { urlparams.UrlCodec.decode(0, 0, 11, it) })
            }
            return out.build()
        }

        /** An executor that runs each task at once on the calling thread (CameraX's directExecutor). */
        @JvmStatic
        fun executor(): java.util.concurrent.Executor = com.google.common.util.concurrent.MoreExecutors.directExecutor()
    }
}

package app.binding

import androidx.sqlite.SQLiteStatement

/** Binds one query argument ([value]) as the statement's first parameter. */
class ArgumentBinder(val value: Any?, val kind: Int) : Function1<SQLiteStatement, Unit> {
    override fun invoke(statement: SQLiteStatement) {
        when (value) {
            null -> statement.bindNull(1)
            is Number -> statement.bindLong(1, value.toLong())
            else -> statement.bindText(1, value.toString())
        }
    }
}

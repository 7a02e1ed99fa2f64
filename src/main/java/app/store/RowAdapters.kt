package app.store

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Room's EntityInsertAdapter with the short names the generated DAO code calls. */
abstract class RowInsertAdapter<T> : EntityInsertAdapter<T>() {
    /** insertAndReturnId */
    fun z(connection: SQLiteConnection, entity: T): Long = insertAndReturnId(connection, entity)

    /** insert of a list */
    fun t(connection: SQLiteConnection, entities: Iterable<T>) = insert(connection, entities)

    /** insertAndReturnIdsList */
    fun A(connection: SQLiteConnection, entities: Collection<T>): List<Long> =
        insertAndReturnIdsList(connection, entities)
}

/** Room's EntityDeleteOrUpdateAdapter with the short names the generated DAO code calls. */
abstract class RowDeleteAdapter<T> : EntityDeleteOrUpdateAdapter<T>() {
    /** handle */
    fun s(connection: SQLiteConnection, entity: T): Int = handle(connection, entity)

    /** handleMultiple */
    fun t(connection: SQLiteConnection, entities: Iterable<T>): Int = handleMultiple(connection, entities)
}

/** An insert adapter given by its statement and how one entity binds to it. */
class SqlInsertAdapter<T>(private val sql: String, private val binder: (SQLiteStatement, T) -> Unit) :
    RowInsertAdapter<T>() {
    override fun createQuery(): String = sql

    override fun bind(statement: SQLiteStatement, entity: T) = binder(statement, entity)
}

/** A delete or update adapter given by its statement and how one entity binds to it. */
class SqlDeleteAdapter<T>(private val sql: String, private val binder: (SQLiteStatement, T) -> Unit) :
    RowDeleteAdapter<T>() {
    override fun createQuery(): String = sql

    override fun bind(statement: SQLiteStatement, entity: T) = binder(statement, entity)
}

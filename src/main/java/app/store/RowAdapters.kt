package app.store

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection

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

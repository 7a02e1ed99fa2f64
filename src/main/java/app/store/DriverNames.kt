package app.store

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher

// androidx.sqlite and Room members under the short names the generated DAO code calls.

/** SQLiteConnection.prepare */
internal fun SQLiteConnection.n0(sql: String): SQLiteStatement = prepare(sql)

/** SQLiteStatement.bindText */
internal fun SQLiteStatement.q(index: Int, value: String) = bindText(index, value)

/** SQLiteStatement.step */
internal fun SQLiteStatement.k0(): Boolean = step()

/** SQLiteStatement.getText */
internal fun SQLiteStatement.b0(index: Int): String = getText(index)

/** RoomDatabase.getQueryContext: where the database's observable queries run. */
internal fun RoomDatabase.m(): CoroutineContext = queryExecutor.asCoroutineDispatcher()

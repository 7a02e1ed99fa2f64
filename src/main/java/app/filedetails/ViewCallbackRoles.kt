package app.filedetails

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import app.dao.EventOccurrenceDaoImpl
import app.dao.FileDetailsEntryDaoImpl
import app.dao.LookupDaoImpl
import app.dao.PollHistoryDaoImpl
import app.dao.PollOptionDaoImpl
import app.dao.ReactionDaoImpl
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import home.ActivityViewModel

/*
 * What ViewCallbackFunction's kinds call by the generated code's short names: Room's insert
 * adapter (t = insert of a list, A = insertAndReturnIdsList), the DAO's adapter whose ids are
 * returned, a typed string preference and the home screen's selected tab.
 */

@Suppress("UNCHECKED_CAST")
internal fun EntityInsertAdapter<*>.t(connection: SQLiteConnection, entities: Iterable<*>) =
    (this as EntityInsertAdapter<Any?>).insert(connection, entities)

@Suppress("UNCHECKED_CAST")
internal fun EntityInsertAdapter<*>.A(connection: SQLiteConnection, entities: Collection<*>): List<Long> =
    (this as EntityInsertAdapter<Any?>).insertAndReturnIdsList(connection, entities)

internal val EventOccurrenceDaoImpl.returningInsertAdapter: EntityInsertAdapter<*> get() = insertAdapter
internal val PollOptionDaoImpl.returningInsertAdapter: EntityInsertAdapter<*> get() = insertAdapter
internal val PollHistoryDaoImpl.returningInsertAdapter: EntityInsertAdapter<*> get() = insertAdapter
internal val ReactionDaoImpl.returningInsertAdapter: EntityInsertAdapter<*> get() = insertAdapter
internal val FileDetailsEntryDaoImpl.returningInsertAdapter: EntityInsertAdapter<*> get() = insertAdapter
internal val LookupDaoImpl.returningInsertAdapter: EntityInsertAdapter<*> get() = insertAdapter

internal fun RxSharedPreferences.stringPreference(key: String, default: String): Preference<String> =
    getString(key, default)

/** The home tab the user last chose (HOME, TIMELINE, ...). */
internal fun ActivityViewModel.selectedTab(): String = storage.selectedTab

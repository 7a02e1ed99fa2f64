package app.http

import androidx.room.RoomSQLiteQuery
import org.koin.core.KoinApplication
import org.koin.core.module.Module

// Members of library classes that the merged ActionDispatcher calls under names the libraries keep
// private; each goes through the library's public equivalent.

/** KoinApplication.modules(list) (its private loadModules, which the shrunk code inlined). */
internal fun KoinApplication.loadModules(modules: List<Module>) {
    modules(modules)
}

private val bindingTypesField = RoomSQLiteQuery::class.java.getDeclaredField("bindingTypes").apply { isAccessible = true }

/** The type of each bound argument of a Room query (1 null, 2 long, 3 double, 4 text, 5 blob), 1-based. */
internal val RoomSQLiteQuery.bindingTypes: IntArray
    get() = bindingTypesField.get(this) as IntArray

/*
 * Runs one of many two-argument functions, chosen by the id fixed at construction, so a single
 * class can stand in for many separate lambdas. Most branches treat the first argument as a Koin
 * Scope, resolve their dependencies from it with get, and return a newly built object, ignoring
 * the second argument. The remaining branches cast their arguments to the types they expect, so
 * any other input throws ClassCastException. Any id that matches no case, including a negative
 * one, falls through to the data-store branch.
 */
package io.ktor.client.plugins.websocket

import J0.L0_2
import L0.n_2
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.n0_2
import androidx.navigation.NavController
import config.ConfigLambda
import datasource.CacheDataSource
import datasource.LocalDataSource
import datasource.RefreshDataSource
import datasource.RemoteDataSource
import events.EventManager
import files.ContextLambda
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import preferences.PreferencesSource
import repository.FetchRepository
import repository.ObserveRepository
import repository.UpdateRepository
import storage.AppDataStore
import storage.StorageRepository
import usecase.CombinedUseCase
import usecase.FetchUseCase
import usecase.ObserveUseCase
import usecase.RefreshUseCase
import usecase.UpdateUseCase
import app.core.events.r_2
import zc.M_2

// Two-argument lambdas selected by id: Koin definitions, a navigation saver, an icon and pair builders.
class DefinitionLambda(val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each call evaluates its branch again, so the factory branches return a new instance on every
     * invocation.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (id) {
        0 -> o(first as M_2, second as M_2)
        1 -> p(first as M_2, second as M_2)
        2 -> {
            val navController = second as NavController
            // The first argument is ignored and the result of saveState is returned as is.
            navController.saveState()
        }
        3 -> {
            val composer = first as n_2
            val changed = second as Int
            // Bit 0 of changed is passed as it is, and the second flag is false only when the low
            // two bits equal 2. For example, changed = 6 gives 0 and false, while changed = 7
            // gives 1 and true.
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                L0_2.a(r_2.w(2131231348, composer, 6), null, null, 0L, composer, 48, 12)
            } else {
                composer.N()
            }
            // Both paths end here, so this branch always yields Unit to the caller.
            Unit
        }
        4 -> {
            val scope = first as Scope
            // A PreferencesSource must be resolvable in this scope, because Koin's get throws when
            // no definition matches.
            StorageRepository(scope.get<PreferencesSource>())
        }
        // Ignores both arguments and creates a fresh client on each call, configured by
        // ConfigLambda(26).
        5 -> HttpClient(ConfigLambda(26))
        6 -> {
            val scope = first as Scope
            ApiRepository(scope.get<HttpClient>(), scope.get<AppDataStore>())
        }
        7 -> {
            val scope = first as Scope
            // The resolved dependencies and the flow are not passed on to the manager.
            val client = scope.get<HttpClient>()
            val dataStore = scope.get<AppDataStore>()
            val dispatcher = Dispatchers.Default
            val manager = EventManager()
            MutableSharedFlow<Any?>(extraBufferCapacity = 64)
            manager
        }
        8 -> {
            val scope = first as Scope
            CombinedUseCase(
                scope.get<RemoteDataSource>(),
                scope.get<LocalDataSource>(),
                scope.get<CacheDataSource>(),
            )
        }
        9 -> {
            val scope = first as Scope
            FetchUseCase(scope.get<FetchRepository>())
        }
        10 -> {
            val scope = first as Scope
            ObserveUseCase(scope.get<ObserveRepository>())
        }
        11 -> {
            val scope = first as Scope
            UpdateUseCase(scope.get<UpdateRepository>())
        }
        12 -> {
            val scope = first as Scope
            RefreshUseCase(scope.get<RefreshDataSource>())
        }
        // Ids 13 and 14 behave the same: they pair the two arguments in order, and null values are
        // kept.
        13 -> Pair(first, second)
        14 -> Pair(first, second)
        else -> {
            // This branch is reached for any id above 14 or below 0. The file path comes from the
            // Android context held by Koin and is passed on as the produceFile argument.
            val scope = first as Scope
            val context = scope.androidContext()
            val producePath = ContextLambda(context, 7)
            PreferenceDataStoreFactory.createWithPath(produceFile = n0_2(producePath, 28))
        }
    }
}

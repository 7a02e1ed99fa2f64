/*
 * Finds or creates a view model of a type through Koin, from the given store, creation extras and
 * scope.
 */
package resolver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** koin-android's resolveViewModel under the name the code calls. */
object ViewModelResolver {
    /**
     * No key, qualifier or parameters are passed, so the type alone picks the definition.
     */
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(type: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        org.koin.androidx.viewmodel.resolveViewModel(type, store, null, extras, null, scope, null)
}

/*
 * Callers add one initializer per view model class with dependency, then call build to get a
 * single ViewModelProvider.Factory.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

/** lifecycle's InitializerViewModelFactoryBuilder (what `viewModelFactory { initializer { } }` builds) under the names the shrunk code calls. */
class ModuleBuilder(@Suppress("UNUSED_PARAMETER") flags: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    fun <T : ViewModel> dependency(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // The builder takes an initializer that is an extension on CreationExtras, so `this` here
        // is the extras the factory is created with, passed on to the caller's plain function.
        builder.addInitializer(clazz) { initializer(this) }
    }

    fun build(): ViewModelProvider.Factory = builder.build()
}

package d

import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.x0_2
import app.di.AppGraph

/**
 * androidx.activity.ComponentActivity under the name the Compose screens extend: [r] registers an
 * injector (addOnContextAvailableListener), [B] gives the view model factory (the app's graph),
 * [C] the creation extras.
 */
abstract class k : ComponentActivity() {
    fun r(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    open fun B(): x0_2 = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)

    fun C(): CreationExtras = defaultViewModelCreationExtras

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = B()
}

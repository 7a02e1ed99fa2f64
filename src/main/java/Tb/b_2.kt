package Tb

import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.x0_2
import app.di.AppGraph
import base.InsertionAdapter

/**
 * The app's activity base under the name the chat and contact screens extend: [r] registers an
 * injector, [C] gives the creation extras, [B] the view model factory (the app's graph).
 */
abstract class b_2(layoutId: Int) : InsertionAdapter(layoutId) {
    fun r(listener: OnContextAvailableListener) = addInjectionListener(listener)

    fun C(): CreationExtras = getCreationExtras()

    open fun B(): x0_2 = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = B()
}

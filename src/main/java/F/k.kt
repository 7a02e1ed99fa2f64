package F

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** androidx.lifecycle.ViewModelLazy, taking its store, factory and extras producers untyped. */
class k<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    store: () -> Any,
    factory: () -> Any,
    extras: () -> Any,
) : Lazy<VM> by ViewModelLazy(
    viewModelClass,
    { store() as ViewModelStore },
    { factory() as ViewModelProvider.Factory },
    { extras() as CreationExtras },
)

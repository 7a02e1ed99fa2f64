package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** Lifecycle helpers under this merged name: [l] is ViewModel.viewModelScope. */
object m0_2 {
    @JvmStatic
    fun l(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

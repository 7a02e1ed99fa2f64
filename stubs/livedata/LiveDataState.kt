package livedata

// Stand-in for Compose's runtime-livedata (LiveData.observeAsState), which the registry does not serve.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import composeutil.ComposeHelpers

/** LiveData.observeAsState(initial): a state that follows the LiveData while the screen's lifecycle is started. */
object LiveDataState {
    fun <T> observeAsState(liveData: LiveData<T>, initial: T, composer: Composer, changed: Int): State<T> =
        ComposeHelpers.call(composer) {
            val owner = LocalLifecycleOwner.current
            val state = remember { mutableStateOf(if (liveData.isInitialized) liveData.value as T else initial) }
            DisposableEffect(liveData, owner) {
                val observer = Observer<T> { state.value = it }
                liveData.observe(owner, observer)
                onDispose { liveData.removeObserver(observer) }
            }
            state
        }
}

package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach

/** Lifecycle helpers under this merged name: [l] is ViewModel.viewModelScope. */
object m0_2 {
    @JvmStatic
    fun l(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** Flow.onEach: [action] sees each value on its way through. */
    @JvmStatic
    fun <T> m(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend (T) -> Unit): kotlinx.coroutines.flow.Flow<T> =
        flow.onEach(action)

    /** ViewTreeLifecycleOwner.get: the lifecycle owner of the screen [view] is in. */
    @JvmStatic
    fun h(view: android.view.View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    /** CreationExtras.createSavedStateHandle. */
    @JvmStatic
    fun d(extras: androidx.lifecycle.viewmodel.CreationExtras): SavedStateHandle = extras.createSavedStateHandle()

    /**
     * LegacySavedStateHandleController.create: the handle for [key], restored from [registry] (else
     * [defaultArgs]), saved with the registry while [lifecycle] lasts.
     */
    @JvmStatic
    fun c(registry: SavedStateRegistry, lifecycle: Lifecycle, key: String, defaultArgs: Bundle?): SavedStateController {
        val controller = SavedStateController(key, SavedStateHandle.createHandle(registry.consumeRestoredStateForKey(key), defaultArgs))
        controller.attach(registry, lifecycle)
        return controller
    }

    /** LegacySavedStateHandleController.attachHandleIfNeeded: attaches a re-queried view model's handle again. */
    @JvmStatic
    fun b(viewModel: ViewModel, registry: SavedStateRegistry, lifecycle: Lifecycle) {
        val controller = viewModel.getCloseable<SavedStateController>(SavedStateController.TAG)
        if (controller != null && !controller.attached) controller.attach(registry, lifecycle)
    }
}

/** SavedStateHandleController: keeps handle [i] of [key] in the registry while the lifecycle lasts. */
class SavedStateController(val key: String, @JvmField val i: SavedStateHandle) : LifecycleEventObserver, AutoCloseable {
    var attached = false
        private set

    fun attach(registry: SavedStateRegistry, lifecycle: Lifecycle) {
        check(!attached) { "Already attached to lifecycleOwner" }
        attached = true
        lifecycle.addObserver(this)
        registry.registerSavedStateProvider(key, i.savedStateProvider())
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            attached = false
            source.lifecycle.removeObserver(this)
        }
    }

    override fun close() {}

    companion object {
        const val TAG = "androidx.lifecycle.savedstate.vm.tag"
    }
}

package statesaving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * androidx.savedstate's Recreator (internal there), on the registry's public members: at
 * [owner]'s creation, each class the last instance asked to run on recreation
 * (SavedStateRegistry.runOnNextRecreation) is made and told that [owner] was recreated.
 */
class StateRecreator(private val owner: StateRegistryOwner) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) throw AssertionError("Next event must be ON_CREATE")
        source.lifecycle.removeObserver(this)
        val bundle = owner.savedStateRegistry.consumeRestoredStateForKey(COMPONENT_KEY) ?: return
        val classes = bundle.getStringArrayList(CLASSES_KEY)
            ?: throw IllegalStateException("Bundle with restored state for the component \"$COMPONENT_KEY\" must contain list of strings by the key \"$CLASSES_KEY\"")
        for (className in classes) {
            val type = Class.forName(className, false, StateRecreator::class.java.classLoader)
                .asSubclass(SavedStateRegistry.AutoRecreated::class.java)
            val constructor = type.getDeclaredConstructor()
            constructor.isAccessible = true
            constructor.newInstance().onRecreated(owner)
        }
    }

    companion object {
        const val CLASSES_KEY = "classes_to_restore"
        const val COMPONENT_KEY = "androidx.savedstate.Restarter"
    }
}

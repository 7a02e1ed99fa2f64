/*
 * Routes one callback object through several interfaces by using the integer kind to pick the
 * function type that target is cast to, then invoking it with the argument. apply returns the
 * mapped value cast to that kind's result type, while accept drops it. onChanged reads the current
 * value of an observable state and hands the argument to it. onViewReady refreshes a contact or
 * settings screen, create builds a database open helper from a configuration, and
 * onReleaseRequested queues a release task on a holder's executor. The caller must pair kind with
 * a target of the matching type, or the cast throws ClassCastException.
 */
package app.callback

import app.dispatch.ActionDispatcher
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.filedetails.ViewCallbackFunction
import change.ChangeCallback
import com.quaranix.messenger.android.io.model.receive.PreviewPayload
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import contacts.ContactFragment
import contacts.LoadJob
import database.Configuration
import database.ConfigurationFactory
import database.OpenHelper
import framework.FrameworkOpenHelper
import functions.ConsumerWithMapping
import functions.FunctionConsumer
import handler.ValueHandler
import kotlinx.coroutines.launch
import listeners.ViewReadyListener
import plugin.PluginSetupCoroutine
import preview.PreviewResult
import app.push.PushMappingFunction
import release.AudioSourceReleaser
import release.ReleaseRequest
import settings.SettingsFragment
import state.ObservableState
import tasks.ReleaseTask
import values.ValueConsumer
import values.ValueMapper

// Shared callback: `kind` selects which function type `target` holds.
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : AudioSourceReleaser, ConfigurationFactory, ViewReadyListener, ChangeCallback, FunctionConsumer, ConsumerWithMapping {

    /**
     * Any kind not listed here, for example 25, falls to the else branch and expects a
     * PushMappingFunction returning a PreviewStatus; kinds 8 and 10 share the same cast and result
     * type.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            5 -> (target as PushMappingFunction).invoke(p0) as String?
            8 -> (target as PluginSetupCoroutine).invoke(p0) as PreviewResult?
            10 -> (target as PluginSetupCoroutine).invoke(p0) as PreviewResult?
            22 -> (target as ValueMapper).invoke(p0) as PreviewPayload?
            23 -> (target as PushMappingFunction).invoke(p0) as PreviewPayload?
            24 -> (target as ValueMapper).invoke(p0) as PreviewStatus?
            else -> (target as PushMappingFunction).invoke(p0) as PreviewStatus?
        }
    }

    /**
     * Invokes target only for its side effect, so any result is dropped; unlisted kinds such as 25
     * end in the ValueMapper branch, like 26 to 28.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            6 -> (target as ActionDispatcher).invoke(p0)
            7 -> (target as PluginSetupCoroutine).invoke(p0)
            9 -> (target as ValueConsumer).invoke(p0)
            11 -> (target as ValueConsumer).invoke(p0)
            12 -> (target as ValueMapper).invoke(p0)
            13 -> (target as ValueMapper).invoke(p0)
            14 -> (target as PluginSetupCoroutine).invoke(p0)
            15 -> (target as ViewCallbackFunction).invoke(p0)
            16 -> (target as PluginSetupCoroutine).invoke(p0)
            17 -> (target as ValueMapper).invoke(p0)
            18 -> (target as ViewCallbackFunction).invoke(p0)
            19 -> (target as PluginSetupCoroutine).invoke(p0)
            20 -> (target as ViewCallbackFunction).invoke(p0)
            21 -> (target as PluginSetupCoroutine).invoke(p0)
            26 -> (target as ValueMapper).invoke(p0)
            27 -> (target as ValueMapper).invoke(p0)
            28 -> (target as ValueMapper).invoke(p0)
            else -> (target as ValueMapper).invoke(p0)
        }
    }

    /**
     * Ignores kind: target must be an ObservableState whose value is a ValueHandler, and that
     * value is read again on every change.
     */
    override fun onChanged(p0: Any?) {
        ((target as ObservableState<*>).getValue() as ValueHandler).invoke(p0)
    }

    override fun onViewReady() {
        // Kind 2 means target is a ContactFragment; every other kind is treated as a
        // SettingsFragment.
        when (kind) {
            2 -> {
                val p = target as ContactFragment
                p.getContactsModel().refresh()
                val owner = p.viewLifecycleOwner
                // Launching in the view lifecycle's scope ties the load job to the fragment's
                // view, so the job is cancelled when that view is destroyed.
                owner.lifecycleScope.launch(block = LoadJob(p, null))
            }
            else -> {
                val p = target as SettingsFragment
                p.getSettingsModel().reload(true)
            }
        }
    }

    override fun create(p0: Configuration): OpenHelper {
        val context = target as Context
        val str = p0.name
        val callback = p0.callback
        // Both a callback and a non-empty name are required; the callback is checked first, so a
        // configuration missing both reports the callback error.
        if (callback != null) {
            if (str == null || str.length == 0) {
                throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
            }
            Configuration(context, str, callback, true, true)
            return FrameworkOpenHelper(context, str, callback, true, true)
        }
        throw IllegalArgumentException("Must set a callback to create the configuration.")
    }

    override fun onReleaseRequested(request: ReleaseRequest): Any {
        val holder = target as AudioSourceHolder
        // The release work runs on the holder's executor, and the fixed label string is returned
        // at once without waiting for the task.
        holder.executor.execute(ReleaseTask(14, holder, request))
        return "AudioSource-release"
    }

}

/*
 * Handles messages that a plugin web page posts, given as raw JSON data and the page origin. The
 * data is decoded into a PostMessageResponse, and its sub field chooses the action. "init" builds
 * a session from the stored user id, the origin and the widget's default source, then starts the
 * plugin off the main thread. "setHeight" resizes the plugin's view on the main thread.
 */
package app.ui.compose

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quaranix.messenger.android.feature.widgets.model.WidgetContentUiModel
import com.quaranix.messenger.android.feature.widgets.viewholders.PostMessageResponse
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import data.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import prefs.SharedPrefsStorage
import timber.log.Timber
import widgets.PostMessageResponseSerializer
import widgets.SetPluginWebViewHeight
import widgets.WidgetViewHolder
import widgets.initPlugin

/**
 * What a plugin page posts through the JsBridge (data, origin), kind 5: an "init" message opens the
 * plugin's session on the server, "setHeight" resizes the plugin's view.
 */
class PluginMessageHandler(
    private val kind: Int,
    private val holder: WidgetViewHolder,
    private val settings: WidgetSettings.PluginWidgetSettings,
    private val content: WidgetContentUiModel.PluginWidgetUiModel,
) : (String, String) -> Unit {

    override fun invoke(data: String, origin: String) {
        val json = holder.extraDependency as Json
        val message = runCatching { json.decodeFromString(PostMessageResponseSerializer, data) }
            .onFailure { Timber.w(it, "plugin message %s", data) }.getOrNull() ?: return
        // Requires the item view's context to be a LifecycleOwner; both launches are tied to its
        // lifecycleScope, so they are cancelled when that lifecycle ends.
        val scope = (holder.itemView.context as LifecycleOwner).lifecycleScope
        // Any other sub value is ignored.
        when (message.sub) {
            "init" -> scope.launch(Dispatchers.IO) {
                val storage = holder.navigator as SharedPrefsStorage
                val session = Session(mapOf(
                    "userId" to JsonPrimitive(storage.getUserId()),
                    "origin" to JsonPrimitive(origin),
                    "src" to JsonPrimitive(settings.defaultSrc),
                ))
                message.initPlugin(holder, session, content.pluginId, storage.domain())
            }
            "setHeight" -> scope.launch(Dispatchers.Main) { SetPluginWebViewHeight(holder, message).setHeight() }
        }
    }
}

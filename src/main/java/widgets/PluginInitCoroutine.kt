/*
 * Serializes the session's extras map into JSON text using the Json instance held by the holder,
 * then calls the API's initPlugin with the plugin key, this response's iss and jti, and that body.
 * Only a successful result, along with the tenant, is handed back to the holder, and that happens
 * on the main dispatcher.
 */
package widgets

import android.support.v4.media.session.b_2
import com.bumptech.glide.c_2
import com.quaranix.messenger.android.feature.widgets.viewholders.PostMessageResponse
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import data.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun PostMessageResponse.initPlugin(pluginWidgetViewHolder: PluginWidgetHolder, session: Session, pluginKey: String, tenant: String) {
    // The holder's extraDependency must be a Json instance here, or this cast throws
    // ClassCastException.
    val json = pluginWidgetViewHolder.extraDependency as Json

    val element = json
        .encodeToJsonElement(MapSerializer(String.serializer(), JsonElement.serializer().nullable), session.extras)
    val body = c_2.g(json.encodeToString(JsonElement.serializer(), element), b_2.t("application/json; charset=utf-8"))

    // The holder's imageLoader must implement CoyoApiInterface for this cast to succeed.
    val coyoApi = (pluginWidgetViewHolder.imageLoader as CoyoApiInterface)

    // A null iss is sent as an empty string, while jti is passed unchanged.
    val result = coyoApi.initPlugin(pluginKey, this.iss ?: "", this.jti, body)

    // An unsuccessful result is dropped silently, with no callback and no error.
    if(result.isSuccessful) {
        //Back to the main thread
        withContext(Dispatchers.Main) {
            pluginWidgetViewHolder.initPlugin( result, tenant)
        }
    }

}

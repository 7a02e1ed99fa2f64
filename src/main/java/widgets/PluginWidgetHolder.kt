package widgets

import app.ui.binding.PluginWidgetBinding
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/** The plugin widget's holder (WidgetViewHolder's plugin role) under the names its helpers use. */
typealias PluginWidgetHolder = WidgetViewHolder
typealias InsertionAdapter = WidgetViewHolder

/**
 * Hands the plugin's session, as the server opened it, to the plugin page: the page passes the
 * token on to the plugin's frame for the origin of [tenant].
 */
fun PluginWidgetHolder.initPlugin(result: Response<ResponseBody>, tenant: String) {
    val message = JSONObject().put("token", result.body()?.string().orEmpty()).put("origin", "https://$tenant")
    (binding as PluginWidgetBinding).webView.evaluateJavascript("window.postMessage(${JSONObject.quote(message.toString())}, '*');", null)
}

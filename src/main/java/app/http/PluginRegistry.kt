/*
 * Collects HTTP client plugin configuration before installation. install records a config block
 * per plugin key and registers a case-0 ActionDispatcher as that key's factory. That dispatcher
 * later prepares and installs the plugin from the stored config.
 */
package app.http

import app.form.callbacks.SwitchedFunction
import app.messenger.linkpreview.FunctionDispatcher
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.PlatformUtils

class PluginRegistry {
    var isSealed = false
    val pluginFactories = mutableMapOf<AttributeKey<*>, Any?>()
    val pluginConfigs = mutableMapOf<AttributeKey<*>, Any?>()
    val pluginInstallers = mutableMapOf<AttributeKey<*>, Any?>()
    val interceptors = FunctionDispatcher(6)
    var allowDuplicates = true
    var validateOnInstall = true

    init {
        PlatformUtils.IS_DEVELOPMENT_MODE
    }

    fun install(
        plugin: HttpClientPlugin<*, *>,
        block: (Any?) -> Unit
    ) {
        // Repeated installs of the same plugin keep earlier config: the previous block, which may
        // be null, is wrapped in a SwitchedFunction together with the new block.
        val current = pluginConfigs[plugin.key]
        val currentConfig = current as ((Any?) -> Unit)?
        pluginConfigs[plugin.key] = SwitchedFunction(8, currentConfig, block)

        // The factory is registered once per key; later calls only extend the config.
        if (plugin.key in pluginFactories) return

        val factory = ActionDispatcher(plugin, 0)

        pluginFactories[plugin.key] = factory
    }
}

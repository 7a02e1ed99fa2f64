package app.http

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/**
 * The client that a PluginRegistry's plugins install into (ktor's HttpClient as HttpClientConfig's
 * plugin factories see it): its [attributes] and the [config] blocks per plugin key.
 */
class InsertionAdapter(val client: HttpClient, pluginConfigs: Map<AttributeKey<*>, Any?>) {
    val attributes = ClientAttributes(client.attributes)
    val config = Config(pluginConfigs)

    class Config(val pluginConfigs: Map<AttributeKey<*>, Any?>)

    /** The client's attributes; a value is made by [block] the first time its key is asked for. */
    class ClientAttributes(private val attributes: Attributes) {
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> Any?): T = attributes.computeIfAbsent(key) { block() as T }
    }
}

/** Installs [plugin] into the client of [scope]. */
fun <C : Any, P : Any> HttpClientPlugin<C, P>.install(plugin: P, scope: InsertionAdapter) {
    install(plugin, scope.client)
}

/** The binding of an article's author row: [label] shows the author's name. */
interface ArticleBinding {
    val label: android.widget.TextView
}

/** A row showing a link (its data's [LinkData.link]), opened on a tap. */
interface LinkRow {
    val data: LinkData

    interface LinkData {
        val link: String?
    }
}

/*
 * Holds small callbacks that other code uses as plain lambdas, picking the branch by the id given
 * at construction. Predicates and mappers for URL filtering, poll fields, file items, list labels
 * and SQLite result reading sit next to builder-configuration steps for the HTTP client, JSON and
 * Koin modules. The HTTP setup chains instances: id 26 installs plugins configured by ids 27, 5
 * and 28, and id 27 builds its Json with id 29. Each branch trusts its argument's type, so the
 * caller must pass what that id expects.
 */
package app.messenger.linkpreview

import Wf.B_2
import Wf.C_2
import androidx.sqlite.SQLiteStatement
import app.client.ApiClient
import app.data.model.PollState
import app.di.lambdas.HttpLogger
import app.feature.FeatureViewModel
import app.files.FileDetailsItem
import app.items.ListItem
import app.repository.DataRepository
import app.util.isWebUrl
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultTransformers
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.b_2
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import rg.e_2
import rg.h_2
import tc.i_2
import zc.M_2

/** Small callbacks shared across the app; [id] selects which one runs. */
class FunctionDispatcher(val id: Int) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type it needs, so a mismatched argument throws
     * ClassCastException; branches that only cast return Unit.
     */
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> isWebUrl(value as String)
        1 -> {
            val url = value as String
            if (url.indexOf("://") == -1) "https://$url" else url
        }
        2 -> (value as CommunityItemResponse).id
        3 -> value as Boolean?
        4 -> {
            (value as HttpClient).defaultTransformers()
            Unit
        }
        5 -> Unit
        6 -> {
            value as i_2
            Unit
        }
        // A null state, null data or null scheduledOn all give 0.
        7 -> (value as PollState?)?.data?.scheduledOn ?: 0
        // Only an explicit true counts; null anywhere in the chain gives false.
        8 -> (value as PollState?)?.data?.setOnlyMe == true
        9 -> e_2.a((value as h_2).a)
        10 -> {
            value as FileDetails?
            Unit
        }
        11 -> FileDetailsItem(value as FileDetails)
        12 -> {
            val builder = value as B_2
            builder.followRedirects(false)
            builder.followSslRedirects(false)
            builder.retryOnConnectionFailure(true)
            Unit
        }
        13 -> {
            value as C_2
            Unit
        }
        // A null label is returned as an empty string so callers always get text.
        14 -> (value as ListItem).content.label ?: ""
        15 -> (value as CharSequence).length > 0
        16 -> (value as CharSequence).length == 0
        17 -> {
            value as Throwable?
            Unit
        }
        18 -> {
            value as M_2
            Unit
        }
        19 -> {
            value as SQLiteStatement
            Unit
        }
        // step returns true while a row is available, so this reports whether the query produced
        // any row.
        20 -> (value as SQLiteStatement).step()
        21 -> {
            val statement = value as SQLiteStatement
            buildSet {
                while (statement.step()) {
                    // Reads column 0 of every row; toInt keeps only the low 32 bits, so 4294967297
                    // becomes 1, and repeated values collapse in the set.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        22 -> {
            value as String
            Unit
        }
        23 -> {
            value as String
            Unit
        }
        24 -> {
            val module = value as Module
            // Koin factory builds a new view model on each request, while single below keeps one
            // shared instance per definition.
            module.factory(definition = b_2(4) as Definition<FeatureViewModel>)
            Unit
        }
        25 -> {
            val module = value as Module
            module.single(definition = b_2(5) as Definition<HttpClient>)
            module.single(definition = b_2(6) as Definition<ApiClient>)
            module.single(definition = b_2(7) as Definition<DataRepository>)
            Unit
        }
        26 -> {
            val config = value as HttpClientConfig<*>
            // With expectSuccess set, non-2xx responses raise an exception instead of being
            // returned as normal responses.
            config.expectSuccess = true
            // The plugin configuration blocks are further instances of this class; id 5 returns
            // Unit, so WebSockets keeps its defaults.
            config.install(ContentNegotiation, FunctionDispatcher(27) as ContentNegotiationConfig.() -> Unit)
            config.install(WebSockets, FunctionDispatcher(5) as WebSockets.Config.() -> Unit)
            config.install(Logging, FunctionDispatcher(28) as LoggingConfig.() -> Unit)
            Unit
        }
        27 -> {
            val config = value as ContentNegotiationConfig
            // Id 29 has no branch of its own and is served by the else branch.
            config.json(Json(builderAction = FunctionDispatcher(29) as JsonBuilder.() -> Unit))
            Unit
        }
        28 -> {
            val config = value as LoggingConfig
            config.logger = HttpLogger()
            // INFO keeps headers and bodies out of the log output.
            config.level = LogLevel.INFO
            Unit
        }
        else -> {
            // Reached by id 29 and by any id not matched above.
            val builder = value as JsonBuilder
            builder.prettyPrint = true
            // Lenient parsing accepts loosely formatted JSON such as unquoted strings, and
            // ignoreUnknownKeys drops fields the model lacks instead of failing.
            builder.isLenient = true
            builder.ignoreUnknownKeys = true
            Unit
        }
    }
}

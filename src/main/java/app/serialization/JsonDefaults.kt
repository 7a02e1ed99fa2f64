package app.serialization

import communities.MappingFunction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonDefaults {
    /**
     * The app's one Json; any read of defaultMode first initializes this object, which builds it.
     */
    val json = Json(builderAction = MappingFunction(7) as JsonBuilder.() -> Unit)
    val defaultMode = 0
}

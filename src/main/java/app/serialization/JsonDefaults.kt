package app.serialization

import communities.MappingFunction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonDefaults {
    /**
     * Any read of defaultMode first initializes this object, which builds this json instance.
     */
    private val json = Json(builderAction = MappingFunction(7) as JsonBuilder.() -> Unit)
    val defaultMode = 0
}

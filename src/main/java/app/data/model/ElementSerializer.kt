package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/** An element of a widget's settings list, kept as the JSON it came as (its fields are in no file). */
object ElementSerializer : KSerializer<JsonElement> by JsonElement.serializer()

/** A file of a widget's settings (app.model's FileSerializerImpl). */
typealias FileSerializer = app.model.FileSerializerImpl

package serializers

/** The form value serializer, under the name that the serializers package imports. */
typealias JsonValueSerializer = app.serialization.JsonValueSerializer

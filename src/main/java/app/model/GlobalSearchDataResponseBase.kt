package app.model

import kotlinx.serialization.Serializable

/**
 * Base of the global-search hit payloads. It takes the place of SerializableChoice for the Kotlin
 * subclasses: the plugin cannot build on the Java class directly.
 */
abstract class GlobalSearchDataResponseBase : SerializableChoice() {

    @Serializable(with = SenderDataSerializer::class)
    data class SenderData(
        val id: String,
        val displayName: String? = null,
        val initials: String? = null,
        val imageUrls: ImageUrls? = null,
        val color: String? = null,
    ) {
        val name: String? get() = displayName
    }
}

typealias TimelineParticipant = GlobalSearchDataResponseBase.SenderData

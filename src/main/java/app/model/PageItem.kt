/*
 * Holds a search result item with a per-language name map and optional display fields.
 * Serialization is routed through PageItemSerializer rather than a generated serializer, and that
 * serializer builds instances with the seenMask constructor. The required-field check and the
 * child serializer table live in the companion object. getLocalizedName picks a display name from
 * the map with fallbacks.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PageItemSerializer::class)
data class PageItem(
    val id: String,
    val name: Map<String, String>,
    val defaultTitle: String? = "",
    val initials: String? = "",
    val imageUrls: ImageUrls? = ImageUrls.DEFAULT,
    val visibility: String? = null,
    ) : GlobalSearchDataResponseBase() {

    /** Decoding form: bit i of seenMask tells that element i was read; id and name are required. */
    constructor(
        seenMask: Int,
        id: String?,
        name: Map<String, String>?,
        defaultTitle: String?,
        initials: String?,
        imageUrls: ImageUrls?,
        visibility: String?,
    ) : this(
        requireSeen(seenMask, id),
        name!!,
        if (seenMask and 0x4 != 0) defaultTitle else "",
        if (seenMask and 0x8 != 0) initials else "",
        if (seenMask and 0x10 != 0) imageUrls else ImageUrls.DEFAULT,
        if (seenMask and 0x20 != 0) visibility else null,
    )

    companion object {
        // Six lazily built entries, one per element index; only index 1, the name map, gets a
        // serializer here, and every other slot holds null.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>?>> = Array(6) { index ->
            lazy { if (index == 1) MapSerializer(String.serializer(), String.serializer()) else null }
        }

        // Bit 0x1 is id and 0x2 is name, so both must be set; a mask of 0x1 (name never read)
        // raises a missing-field exception against the serializer's descriptor.
        private fun requireSeen(seenMask: Int, id: String?): String {
            if (seenMask and 0x3 != 0x3) {
                throwMissingFieldException(seenMask, 0x3, PageItemSerializer.descriptor)
            }
            return id!!
        }
    }

    /**
     * Keys are looked up lowercased, so "DE" matches a "de" entry; if neither language is present
     * it uses defaultTitle, and an empty string if that is null.
     */
    fun getLocalizedName(languageCode: String, fallbackLanguage: String): String {
        return name[languageCode.lowercase()] ?: name[fallbackLanguage.lowercase()] ?: defaultTitle ?: ""
    }
}

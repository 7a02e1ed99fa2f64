package app.model

import kotlinx.serialization.Serializable

@Serializable
data class PageItem(
    val id: String,
    val name: Map<String, String>,
    val defaultTitle: String? = "",
    val initials: String? = "",
    val imageUrls: ImageUrls? = ImageUrls.DEFAULT,
    val visibility: String? = null,
    ) : SerializableChoice() {

    /**
     * Lookup order is the requested language, then the fallback language, then defaultTitle, then
     * "". Codes are lowercased, so "DE" matches key "de".
     */
    fun getLocalizedName(languageCode: String, fallbackLanguage: String): String {
        return name[languageCode.lowercase()] ?: name[fallbackLanguage.lowercase()] ?: defaultTitle ?: ""
    }
}

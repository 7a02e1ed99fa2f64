package app.i18n

/** The workspace's translations of the profile labels. */
typealias TranslationStore = app.translations.ProfileTranslations

/** Translation maps as handed to the screens. */
object TranslationMaps {
    /** A read-only copy of [map], in its order. */
    @JvmStatic
    fun freeze(map: Map<String, String?>): Map<String, String?> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
}

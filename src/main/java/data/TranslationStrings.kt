package data

/** What reads the app's texts by string resource (TranslationsRepository). */
interface TranslationStrings {
    fun getString(res: Int): String
}

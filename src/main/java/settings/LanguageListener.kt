package settings

/** Told when a language of the list is tapped (the choice is applied from the toolbar). */
interface LanguageListener {
    fun onLanguageClicked(language: Language) {
    }
}

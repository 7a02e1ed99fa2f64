package language

/** The language list of LanguageActivity. */
typealias LanguageAdapter = settings.LanguageAdapter

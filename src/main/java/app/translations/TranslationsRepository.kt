package app.translations

/** The app's texts under the names the chat code imports. */
typealias TranslationsRepository = data.TranslationsRepository

typealias TranslationsRepositoryImpl = data.TranslationsRepository

package repository

/** The app's texts, data.TranslationsRepository, under this package name too. */
typealias TranslationsRepository = data.TranslationsRepository

typealias TranslationsRepositoryImpl = data.TranslationsRepository

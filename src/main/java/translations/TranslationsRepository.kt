/*
 * The translations package's name for data.TranslationsRepository; both names are one type.
 */
package translations

typealias TranslationsRepository = data.TranslationsRepository

/*
 * Gives the translation package data.TranslationsRepository under the same name, as one type.
 */
package translation

typealias TranslationsRepository = data.TranslationsRepository

/*
 * Gives the translation package data.TranslationStrings under the same name, as one type.
 */
package translation

typealias TranslationStrings = data.TranslationStrings

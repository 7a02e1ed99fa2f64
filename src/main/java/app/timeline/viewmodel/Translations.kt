/*
 * Makes data.TranslationsRepository reachable from this package without an import.
 */
package app.timeline.viewmodel

typealias TranslationsRepository = data.TranslationsRepository

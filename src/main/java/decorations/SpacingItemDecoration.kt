/*
 * Exposes the app's spacing item decoration under the decorations package name.
 */
package decorations

typealias SpacingItemDecoration = app.ui.decoration.SpacingItemDecoration

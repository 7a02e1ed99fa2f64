/*
 * Makes app.channels.ObserverAdapter available under the observers package.
 */
package observers

typealias ObserverAdapter = app.channels.ObserverAdapter

/*
 * Gives state.LoadingState a name in this package; both name one type.
 */
package app.state

typealias LoadingState = state.LoadingState

/*
 * Makes app.ui.state.ListUiState available under this package's name.
 */
package state

typealias ListState = app.ui.state.ListUiState

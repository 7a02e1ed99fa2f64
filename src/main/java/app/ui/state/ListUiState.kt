package app.ui.state

import androidx.lifecycle.LiveData

/**
 * What a list screen shows: its empty state, its progress, or its rows.
 */
enum class ListUiState {
    EMPTY, LOADING, FILLED
}

/**
 * LOADING until the list has a value, then EMPTY or FILLED by its size.
 */
fun <T> LiveData<out List<T>?>.toListUiState(): ListUiState {
    val list = value ?: return ListUiState.LOADING
    return if (list.isEmpty()) ListUiState.EMPTY else ListUiState.FILLED
}

package com.quaranix.messenger.android.paging

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The state of a paged list on screen. */
enum class PagedState { LOADING, EMPTY, FILLED }

/**
 * A paged list's screen state as a delegated property: setting it runs the matching one of the
 * three view updates.
 */
class UIPagedListState(
    private val showLoading: () -> Unit,
    private val showEmpty: () -> Unit,
    private val showFilled: () -> Unit,
) : ReadWriteProperty<Any?, PagedState> {
    private var state = PagedState.LOADING

    override fun getValue(thisRef: Any?, property: KProperty<*>): PagedState = state

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: PagedState) {
        state = value
        when (value) {
            PagedState.LOADING -> showLoading()
            PagedState.EMPTY -> showEmpty()
            PagedState.FILLED -> showFilled()
        }
    }
}

package O4

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** SwipeRefreshLayout's OnRefreshListener with onRefresh under the shrunk name d. */
interface j_2 : SwipeRefreshLayout.OnRefreshListener {
    fun d()

    override fun onRefresh() = d()
}

package app.model

import kotlinx.serialization.Serializable

/** One section of the home dashboard, in the order the user arranged them. */
@Serializable
data class DashboardItem(val id: String, val visible: Boolean = true) {
    companion object {
        /** The order before the user changes it. */
        val defaultOrder: List<DashboardItem> =
            listOf("timeline", "news", "channels", "contacts", "search").map { DashboardItem(it) }
    }
}

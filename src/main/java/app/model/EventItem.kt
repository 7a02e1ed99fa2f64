/*
 * Holds an event search result as a GlobalSearchDataResponseBase subtype; absent id, text and
 * timestamp fields default to empty strings or zero.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic decoding matches on this serial name, not on the Kotlin class path.
 */
@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.EventItem")
data class EventItem(
    val id: String? = "",
    val name: String? = "",
    val description: String?,
    val imageUrls: ImageUrls2? = null,
    val initials: String? = "",
    val defaultTitle: String? = "",
    val startTimestamp: Long? = 0,
    val endTimestamp: Long? = 0,
    val numberOfAttendees: Int?,
    val timezone: String?,
    val place: String?
) : GlobalSearchDataResponseBase()

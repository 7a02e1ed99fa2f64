package app.data.model

/** A row of `eventRemoteKeys`: the neighbouring page numbers of a loaded event. */
data class EventRemoteKeys(
    val id: String,
    val prevPage: Int?,
    val nextPage: Int?,
)

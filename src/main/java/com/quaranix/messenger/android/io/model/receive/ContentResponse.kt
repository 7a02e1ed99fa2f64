package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** One page of a paged list answer: the items in [content], [last] when no page follows. */
@Serializable
data class ContentResponse<T>(
    val last: Boolean = true,
    val content: List<T> = emptyList(),
    val number: Int = 0,
    val size: Int = 0,
    val totalElements: Long = 0,
)

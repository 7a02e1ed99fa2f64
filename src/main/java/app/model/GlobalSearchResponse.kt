/*
 * Serializable search result with a total count; both fields are required.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class GlobalSearchResponse(
        val result: GlobalSearchResult,
        val total: Int
                               )

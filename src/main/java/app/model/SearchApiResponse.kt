/*
 * Wraps typed search results with phrase suggestions, defaulting to an empty list.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchApiResponse<out T: SerializableChoice>(
        val results: SearchResults<T>,
        val phraseSuggestions: List<String> = emptyList()
)

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** One category of global-search hits: the hits and their total count. */
@Serializable(with = TypeWrapperSerializer::class)
data class SearchResultItem<out T>(
    val hits: List<SearchHit<T>>,
    val total: Int,
)

typealias SearchResults<T> = SearchResultItem<T>

@Serializable
data class SearchHitExtensions(
    val excerpts: List<SearchHitExcerpt>? = null,
)

object SearchHitExtensionsSerializer : KSerializer<SearchHitExtensions> by SearchHitExtensions.serializer()

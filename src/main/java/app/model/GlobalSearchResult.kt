package app.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so the input may omit any of them.
 */
@Serializable
data class GlobalSearchResult(
  val file: SearchResultItem? = null,
  val blogArticle: SearchResultItem? = null,
  val wikiArticle: SearchResultItem? = null,
  val page: SearchResultItem? = null,
  val timelineItem: SearchResultItem? = null,
  val workspace: SearchResultItem? = null,
  val event: SearchResultItem? = null,
  val user: SearchResultItem? = null,
)

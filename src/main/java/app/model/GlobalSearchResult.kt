/*
 * Describes the shape of a global search response, with one optional result group for each content
 * kind.
 */
package app.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks a group still decodes.
 */
@Serializable
data class GlobalSearchResult(
  val file: SearchResultItem<FileItem>? = null,
  val blogArticle: SearchResultItem<ActivityItem>? = null,
  val wikiArticle: SearchResultItem<LinkItem>? = null,
  val page: SearchResultItem<PageItem>? = null,
  val timelineItem: SearchResultItem<TimelineItem>? = null,
  val workspace: SearchResultItem<ChatItem>? = null,
  val event: SearchResultItem<EventItem>? = null,
  val user: SearchResultItem<ContactItem>? = null,
)

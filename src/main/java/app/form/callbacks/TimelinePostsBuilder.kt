/*
 * Acts as a callback that takes a connection. invoke converts each timeline response and enriches
 * it from the constructor data: story target, translatability, bookmark, like state and sender id.
 * It then groups the attachments by response id and hands both to owner.insertPosts inside a
 * writable transaction. While the attachments are grouped, each response is also upserted through
 * owner.itemDao before that transaction starts.
 */
package app.form.callbacks

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.model.receive.BookmarkResponse
import com.quaranix.messenger.android.io.model.receive.LanguageMapping
import com.quaranix.messenger.android.io.model.receive.StoryTargetItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType

/**
 * Builds timeline items and their attachments from the given responses and stores them through [owner].
 */
class TimelinePostsBuilder(
    private val owner: AppDao,
    private val timelineItems: List<TimelineItemResponse>,
    private val timelineSenderId: String,
    private val isTimelineSender: Boolean,
    private val bookmarks: List<BookmarkResponse>?,
    private val likesByTargetId: Map<String, Boolean>?,
    private val storyTargets: List<StoryTargetItemResponse>?,
    private val translationStatus: Map<String, LanguageMapping>,
    private val contentLanguage: String,
    private val activeLanguages: List<String>
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        val posts = timelineItems.map { response ->
            response.toTimelineItem().apply {
                // If several stories share this contentId, the last one in the list wins; with no
                // match, storyTarget keeps its converted value.
                storyTargets?.forEach { story ->
                    if (story.contentId == contentId) {
                        storyTarget = story
                    }
                }
                // A missing status or missing mappings give false. POST and PRAISE look up by id
                // and need the key "message"; STORY_POST looks up by contentId and accepts any
                // key. Example: contentLanguage "DE", activeLanguages ["EN"], mapping language
                // "en". A STORY_POST uppercases this to "EN" and is translatable, while a POST
                // compares "en" as it is and is not.
                isTranslatable = when (type) {
                    TimelineItemType.PRAISE, TimelineItemType.POST -> {
                        translationStatus[id]?.languageMappings?.any { (key, value) ->
                            key == "MESSAGE".lowercase() &&
                                    value.language != contentLanguage &&
                                    activeLanguages.contains(value.language)
                        } ?: false
                    }
                    TimelineItemType.STORY_POST -> {
                        translationStatus[contentId]?.languageMappings?.any { (_, value) ->
                            value.language.uppercase() != contentLanguage &&
                                    activeLanguages.contains(value.language.uppercase())
                        } ?: false
                    }
                    else -> false
                }

                // Matches either the item itself or its shared item. The last matching bookmark's
                // id is kept, and isBookmarked is only ever set to true here.
                bookmarks?.forEach { bookmark ->
                    if (bookmark.targetId == id || bookmark.targetId == relevantShare?.id) {
                        isBookmarked = true
                        bookmarkId = bookmark.id
                    }
                }
                // Only the entry whose key equals contentId sets isLiked; without one, the
                // converted value stays.
                likesByTargetId?.forEach { (targetId, liked) ->
                    if (targetId == contentId) {
                        isLiked = liked
                    }
                }

                // Every post gets the timeline sender id, overwriting what the conversion set.
                senderId = timelineSenderId
            }
        }

        // Keyed by response id, so a repeated id keeps the later response's attachments; null
        // attachments become an empty list.
        val attachments = timelineItems.associate { response ->
            response.id to response.attachments
                ?.map { attachment -> attachment.toAttachment(response.id, attachment.id) }
                .orEmpty()
                .also { owner.itemDao.upsert(response.toTimelineItem().toEntity()) }
        }

        // The itemDao upserts above ran outside this transaction and stored fresh conversions
        // without the enrichments. insertPosts runs writable and in a transaction.
        performBlocking(owner.database, false, true) {
            owner.insertPosts(posts, attachments, isTimelineSender)
        }
    }
}

/*
 * Fills one comment row from a CommentListItem: the message (original or translated markdown), the
 * sender's name and avatar, attachments, a relative time, and the reply, like, reaction, more and
 * translation controls. Whether each control is visible depends on the comment's deleted and
 * removed flags, its permissions, the fixed canReply and nestedReplies settings, and a stored like
 * preference. Taps on the sender, like, reactions and more actions go to onClickSender. Reply
 * actions go to commentReplyClickHandler, and the translation toggle goes to onTranslateComment.
 */
package app.feed.domain

import androidx.core.view.isVisible
import app.channels.UrlClickListener
import app.core.ActivityHost
import app.core.ImageLoader
import app.core.ListItem
import app.core.ListItemViewHolder
import app.data.model.ContactEntity
import app.data.prefs.SharedPrefsStorage
import app.dragdrop.DensityUtils
import app.feed.domain.CommentsCallback
import app.pool.FeatureManager
import app.timeline.viewmodel.TranslationsRepository
import app.ui.binding.CommentBinding
import app.ui.extensions.bindLinks
import app.ui.extensions.setVisible
import app.ui.extensions.toVisibility
import app.ui.reactions.LikeViewStyler
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.SocialReaction
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import io.noties.markwon.Markwon
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class CommentViewHolder(
    val binding: CommentBinding,
    private val imageLoader: ImageLoader,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val markwon: Markwon,
    private val linkClickedHandler: UrlClickListener,
    private val onClickSender: CommentsCallback,
    val fragment: ActivityHost,
    private val canReply: Boolean,
    val nestedReplies: Boolean,
    private val translationsRepository: TranslationsRepository,
    private val commentReplyClickHandler: ChannelViewModel,
    private val onTranslateComment: TranslateCommentCallback,
    private val reactions: List<SocialReaction>?,
    private val featureManager: FeatureManager
) : ListItemViewHolder(binding.root) {
    /**
     * A null item returns early and leaves the views as they were last bound. Any other ListItem
     * type makes the cast throw.
     */
    override fun bind(listItem: ListItem?) {
        val item = listItem as CommentListItem?
        val numberFormat = NumberFormat.getIntegerInstance()
        if (item == null) return
        val text1 = binding.text1
        // deleted is nullable. The text stays visible when it is null or false, but controls below
        // that test deleted == false also hide when it is null.
        text1.isVisible = item.comment.deleted != true
        text1.text = when {
            // When showTranslation is set, a missing translatedMessage renders as empty text and
            // does not fall back to the original message.
            item.comment.showTranslation ->
                item.comment.translatedMessage
                    ?.let { markwon.toMarkdown(it) } ?: ""
            else ->
                item.comment.message
                    ?.let { markwon.toMarkdown(it) } ?: ""
        }
        // Link handling for the text gets the item's mentions, and link clicks go to
        // linkClickedHandler.
        text1.bindLinks(
            item.mentions,
            linkClickedHandler,
            itemView
        )
        text1.setLinkTextColor(itemView.context.getColor(R.color.monochrome_30))
        // A removed comment shows the deleted-by label in place of the sender's name.
        binding.name.text =
            (if (item.comment.removed) {
                translationsRepository.getString(R.string.target_type_deleted_by)
            } else {
                item.sender.name
            })
        binding.recyclerView.isVisible = item.comment.deleted != true
        // The attachments list must already have a CommentAttachmentsAdapter, or this cast fails.
        // The whole list is refreshed on every bind.
        val adapter = (binding.recyclerView.adapter as CommentAttachmentsAdapter)
        adapter.attachments = item.attachments
        adapter.notifyDataSetChanged()
        val sender = item.sender
        // The avatar loader takes a contact, so one is built from the empty template with the
        // sender's fields. Null names become empty strings.
        imageLoader.loadAvatar(
            ContactEntity.EMPTY.copy(
                id = sender.id,
                name = sender.name ?: "",
                lastName = sender.lastName ?: "",
                description = sender.description,
                avatar = sender.profile.avatar,
                userId = sender.userId
            ),
            binding.avatarView.avatarImageView,
            binding.avatarView.badgeView
        )
        // The avatar and the name both open the sender through the same callback.
        binding.avatarView.avatarImageView.setOnClickListener {
            onClickSender.onSenderClicked(sender)
        }
        binding.name.setOnClickListener {
            onClickSender.onSenderClicked(sender)
        }
        // Reply needs canReply, deleted explicitly false (null hides it) and a comment that is not
        // removed.
        binding.responseView.visibility =
            (canReply && item.comment.deleted == false && !item.comment.removed).toVisibility()
        binding.responseView.setOnClickListener {
            commentReplyClickHandler.onReplyClicked(item)
        }
        binding.showRepliesView.let {
            it.setOnClickListener {
                commentReplyClickHandler.onShowRepliesClicked(item)
            }
            // takeIf yields null when any condition fails. The button shows only when replyCount
            // is above zero, replies are allowed, the list is not nested, and the comment is
            // neither deleted nor removed. A replyCount of 0 or null hides it.
            it.isVisible = item.comment.replyCount
                ?.takeIf { replies ->
                    replies > 0 && canReply && !nestedReplies &&
                        item.comment.deleted != true && !item.comment.removed
                } != null
        }
        binding.replies =
            item.comment.replyCount
                ?.let {
                    // The formatted count is the text argument and the raw count picks the plural
                    // form, so 1200 can read "1,200" in an English locale. A null replyCount sets
                    // the binding to null.
                    translationsRepository.getQuantityStringLiveData(
                        arrayOf(
                            numberFormat.format(it)
                        ), R.plurals.button_view_replies, it
                    )
                }

        // notDeleted is true only when deleted is false, not when it is null.
        val notDeleted = item.comment.deleted == false
        val isTypeComment = item.comment.targetType?.value ==
            TargetTypeEnum.COMMENT.value
        val deletePermission = item.comment.permissions?.delete == true
        val reportPermission = item.comment.permissions?.report == true
        // In nested replies, delete and report apply only when the target type is COMMENT.
        val showDeleteReport =
            notDeleted &&
                if (nestedReplies) {
                    // / in nested replies only for comments
                    isTypeComment
                } else {
                    true
                }

        // The more button hides when there is neither delete nor report permission, when the
        // comment is not known to be undeleted, or for a non-comment target in nested replies.
        if (!(deletePermission || reportPermission) || !notDeleted ||
            (nestedReplies && !isTypeComment)
        ) {
            // / Nothing to delete / report
            binding.moreView.isVisible = false
        } else {
            binding.moreView.isVisible = true
            // The callback receives both permission flags together with this holder and the item.
            binding.moreView.setOnClickListener {
                onClickSender.onMoreClicked(
                    showDeleteReport,
                    deletePermission,
                    reportPermission,
                    this@CommentViewHolder,
                    item,
                )
            }
        }
        // / show to like if permission exists
        val likePermission =
            (item.comment.permissions?.like == true) && sharedPrefsStorage.isLikeEnabled()

        // / Comment Date
        binding.time.let {
            val createdAt = item.comment.createdAt
            val resources = itemView.context.resources
            // The age is the absolute gap between now and createdAt in milliseconds, so a
            // timestamp ahead of the device clock still reads as elapsed time.
            val elapsed = abs(Calendar.getInstance().timeInMillis - createdAt)
            // / just now, then minutes, hours, days, weeks, four-week months and years
            it.text = when {
                // Each band divides by its unit and truncates, so 5,400,000 ms gives 1 hour.
                // Months count as 28 days and years as 365 days, so 360 days shows 12 months.
                elapsed < 60000L -> resources.getString(R.string.comment_time_now)
                elapsed < 3600000L -> (elapsed / 60000L).toInt()
                    .let { count -> resources.getQuantityString(R.plurals.comment_time_minutes, count, count) }
                elapsed < 86400000L -> (elapsed / 3600000L).toInt()
                    .let { count -> resources.getQuantityString(R.plurals.comment_time_hours, count, count) }
                elapsed < 604800000L -> (elapsed / 86400000L).toInt()
                    .let { count -> resources.getQuantityString(R.plurals.comment_time_days, count, count) }
                elapsed < 2419200000L -> (elapsed / 604800000L).toInt()
                    .let { count -> resources.getQuantityString(R.plurals.comment_time_weeks, count, count) }
                elapsed < 31536000000L -> (elapsed / 2419200000L).toInt()
                    .let { count -> resources.getQuantityString(R.plurals.comment_time_months, count, count) }
                else -> (elapsed / 31536000000L).toInt()
                    .let { count -> resources.getQuantityString(R.plurals.comment_time_years, count, count) }
            }
            // The time is shown for every bound comment, including deleted and removed ones.
            it.isVisible = true
        }

        // The deleted placeholder covers comments that are deleted but not removed. Removed
        // comments show the translated view below instead.
        binding.shadowPlaceholderView.contentView.visibility =
            (item.comment.deleted == true && !item.comment.removed).toVisibility()
        binding.shadowPlaceholderView.setTitle(
            translationsRepository.getStringLiveData(R.string.wiki_news_field_deleted)
        )

        // / Shadow Translated View
        binding.translatedCommentView.contentView.visibility = item.comment.removed.toVisibility()
        binding.translatedCommentView.setText(
            translationsRepository.getStringLiveData(R.string.system_back)
        )
        binding.showLikeView.let { likeView ->
            likeView.setOnClickListener {
                onClickSender.onLikeClicked(this@CommentViewHolder, item)
            }
            likeView.setOnLongClickListener {
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                onClickSender.onLikeLongClicked(likeView, item)
                true
            }
        }
        binding.reactionsView.reactionsContainer.setOnClickListener {
            onClickSender.onReactionsClicked(item)
        }
        // When likeCount is present, the count, reaction images and like styling are bound. When
        // it is null, the run block resets the like button to its default look and hides the
        // reactions.
        item.comment.likeCount?.let { likeCount ->
            binding.reactionsView.apply {
                reactionCountView.text =
                    "${likeCount.count}"
                DensityUtils.bindReactions(
                    Triple(imagePlaceholder, imageContainer, imageView),
                    likeCount,
                    reactions,
                    itemView.context
                )
                // Reactions show only with like permission, a count above zero and a comment that
                // is not deleted.
                reactionsContainer.isVisible =
                    likePermission && likeCount.count > 0 && item.comment.deleted != true
            }
            binding.showLikeView.let { likeView ->
                likeView.setTextColor(
                    itemView.context.getColor(
                        when (likeCount.likedBySender) {
                            // A null likedBySender is treated as not liked.
                            true -> R.color.monochrome_30
                            else -> R.color.color_primary
                        }
                    )
                )
                likeView.isVisible =
                    item.comment.deleted != true && likePermission
                // The sender's reaction is looked up by type in the reactions list. A missing list
                // or no match leaves it null.
                val reaction = reactions?.find {
                    it.reactionType ==
                        likeCount.senderReaction
                }
                // A plain LIKE uses the theme gray as a hex string: masking with 0xffffff drops
                // the alpha, so 0xFF808080 formats as #808080. Other reactions use their own
                // color, which may be null.
                val reactionColor = if (likeCount.senderReaction == "LIKE") {
                    String.format(
                        "#%06X",
                        likeView.context.getColor(R.color.monochrome_30) and 0xffffff
                    )
                } else {
                    reaction?.color
                }
                // The label prefers a string resource for the sender's reaction, treating null as
                // LIKE. Without one, the reaction type is title-cased, so WOW becomes Wow.
                val reactionLabel = DensityUtils.reactionLabelRes(likeCount.senderReaction ?: "LIKE")
                    ?.let { translationsRepository.getString(it) }
                    ?: reaction?.reactionType
                        ?.lowercase(Locale.ROOT)
                        ?.replaceFirstChar { it.uppercase(Locale.ROOT) }
                LikeViewStyler.styleLikeView(
                    likeView.context,
                    likeCount.likedBySender,
                    likeCount.senderReaction,
                    likeView,
                    reactions,
                    reactionLabel,
                    reactionColor,
                    true
                )
            }
        } ?: run {
            // This fallback sets the default like icon, label and color, but leaves the button's
            // visibility unchanged.
            binding.showLikeView.let {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_feed_like,
                    0,
                    0,
                    0,
                )
                // If LIKE has no label resource, the generic like label is used.
                it.setText(
                    translationsRepository.getString(
                        DensityUtils.reactionLabelRes("LIKE") ?: R.string.comment_like_label
                    )
                )
                it.setTextColor(itemView.context.getColor(R.color.chat_recording_text))
            }
            binding.reactionsView.reactionsContainer.isVisible = false
        }

        // replyView works as the translation toggle: it shows for translatable comments, calls
        // onTranslateComment, and its text follows showTranslation.
        binding.replyView.setVisible(item.comment.translatable)
        binding.replyView.setOnClickListener {
            onTranslateComment.onTranslate(item)
        }
        binding.replyView.text = if (item.comment.showTranslation) {
            translationsRepository.getString(R.string.button_hide_translation)
        } else {
            translationsRepository.getString(R.string.button_show_translation)
        }
    }
}

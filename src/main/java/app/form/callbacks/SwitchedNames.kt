package app.form.callbacks

import android.widget.Button
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.data.model.WikiModel
import app.model.SenderItemResponse
import com.quaranix.messenger.android.databinding.FragmentCommentsBinding
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import social.SocialComponentsView

/* What SwitchedFunction calls under names the classes it reaches don't have. */

/** A comment as the comment table stores it: the server's response itself. */
internal fun CommentResponse.toComment(): CommentResponse = this

/** An author as a stored sender. */
internal fun SenderItemResponse.toSender() = WikiModel(id, displayName.orEmpty(), slug, typeName, imageUrls.avatar)

/** A sender's badge marks a member of another workspace. */
internal val SenderItemResponse.showBadge: Boolean get() = externalWorkspaceMember == true

/** The comments' views; their like bar is the social bar. */
internal fun CommentsFragment.commentsBinding(): FragmentCommentsBinding = binding

internal val FragmentCommentsBinding.likeBar: SocialComponentsView get() = socialComponents

internal val SocialComponentsView.Binding.reactionsButton: Button get() = likeButton

internal fun SocialComponentsView.setLikeCount(count: Int) {
    binding.likeCount.text = count.toString()
}

/** The user's own like or reaction; [reactions] are the ones the workspace offers. */
internal fun SocialComponentsView.setReactionState(liked: Boolean, reaction: String?, reactions: List<String>) {
    binding.likeButton.isSelected = liked || reaction != null && reaction in reactions
}

internal fun CommentsFragment.commentsViewModel() = commentsViewModel

/** The reactions the workspace offers: none while reactions are off (likes only). */
internal fun app.feed.domain.CommentsController.availableReactions(): List<String> = offeredReactions

internal fun CommentsFragment.commentsSettings(): app.feature.FeatureManager = app.di.AppGraph.get(app.feature.FeatureManager::class.java)

/** The comments shown are the wiki article's. */
internal fun CommentsFragment.setArticle(article: WikiArticle) =
    setCommentable(news.Commentable(article.id, TargetTypeEnum.WIKI_ARTICLE.value, article.permissions?.comment == true))

/** A paged list of any item type for the wiki's adapter, which pages wiki articles. */
@Suppress("UNCHECKED_CAST")
internal fun app.ui.detail.WikiArticleAdapter.submitList(list: androidx.paging.PagedList<*>) =
    submitList(list as androidx.paging.PagedList<WikiArticle>)

/** RecyclerView.scrollToPosition. */
internal fun RecyclerView.p0(position: Int) = scrollToPosition(position)

/** MutableLiveData.postValue. */
internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

/** ktor's HttpClient.monitor and Events.raise. */
internal val io.ktor.client.HttpClient.Y: io.ktor.events.Events get() = monitor

internal fun <T> io.ktor.events.Events.F(definition: io.ktor.events.EventDefinition<T>, value: T) = raise(definition, value)

/** coil's ErrorResult.throwable. */
internal val coil.request.ErrorResult.c: Throwable get() = throwable

/** coil-compose's AsyncImagePainter.State.Error.result. */
internal val coil.compose.AsyncImagePainter.State.Error.b: coil.request.ErrorResult get() = result

/** The chat's message store: its paged reads of `message` ([dao]). */
internal class ChatMessages(val dao: Any)

internal val app.channel.ChatViewModel.messageRepository: ChatMessages
    get() = ChatMessages(app.store.MessageDao2(app.di.AppGraph.get(com.quaranix.messenger.android.io.persistence.CoyoDatabase::class.java)))

/** The signed-in account; its contact id is the user's. */
internal val app.channel.ChatViewModel.account: prefs.SharedPrefsStorage get() = session

internal fun prefs.SharedPrefsStorage.contactId(): String = getUserId()

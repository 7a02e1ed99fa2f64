/*
 * Implements one Function1 whose invoke picks a small UI, navigation, paging, networking or chat
 * action by the kind fixed at construction. Each branch casts first, second and the call argument
 * p1 to the types it expects. Its only state is the three constructor values, so each instance
 * acts as one fixed closure. The caller must supply values whose runtime types match the branch
 * for kind, or the first failing cast throws ClassCastException. Most branches return Unit; kinds
 * 2, 3, 6, 7 and 22 return their last expression. Any kind outside 0 to 23 falls into the final
 * chat sync branch.
 */
package app.form.callbacks

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.http.ActionDispatcher
import app.adapter.ResultsAdapter
import app.ui.detail.ArticleFragment
import app.ui.detail.ClickHandler
import app.ui.detail.ObserverCallback
import app.article.ScrollRunnable
import app.ui.detail.WikiArticleAdapter
import app.article.WikiDataSourceFactory
import app.article.WikiListFragment
import app.chat.ChatEvent
import app.chat.ChatState
import app.ui.viewmodel.CommentsUpdater
import app.core.events.ColorResources
import app.core.events.NavBuilder
import app.channel.ChatFragment
import app.conversation.ChatScrollState
import app.conversation.ChatSendJob
import app.channel.ChatViewModel
import app.channel.ScrollMode
import app.data.model.MessageCounter
import app.data.model.PollState
import app.data.model.WikiModel
import app.fetch.ArticleFetcher
import app.navigation.Navigator
import app.observe.ObserverWrapper
import app.result.Resource
import app.results.ResultsFragment
import app.scroll.ListScrollMode
import app.search.SearchFieldJob
import app.search.SearchViewModel
import app.share.ShareMessageRoute
import app.store.MessageDao2
import app.store.RevisionObserver
import app.sync.SyncState
import app.sync.SyncStates
import app.timeline.SubCommentsController
import app.timeline.TimelineFragment
import app.timeline.TimelineLoadAction
import app.timeline.viewmodel.ChatSettingsFragment
import app.ui.binding.EmptyStateListBinding
import app.ui.binding.SwipeBinding
import app.util.DateFormatter

import coil.request.NullRequestDataException

import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemActivity
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

import io.ktor.util.StringValuesBuilderImpl

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import com.quaranix.messenger.android.R

/**
 * Callback that runs one of several small actions, chosen by [kind], on the captured [first] and [second] values.
 */
class SwitchedFunction(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {

    /**
     * Kinds 0, 2, 3, 6, 19, 20, 21 and 23 ignore p1. Kind 8 passes it on unchanged, and every
     * other kind casts it, so a wrong argument type fails at that cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 turns the captured responses into three parallel views: comments,
                // attachments keyed by response id, and senders. It passes them, with the
                // repository and its uiState, to ColorResources.update through a CommentsUpdater.
                val repository = this.first as CommentRepository
                val commentResponses = this.second as List<CommentResponse>
                val comments = commentResponses
                    .map { it.toComment() }
                // Responses with null attachments map to an empty list, so every response id gets
                // an entry. If two responses share an id, associate keeps the later one.
                val attachments = commentResponses
                    .associate { response ->
                        response.id to (response.attachments?.map { it.toAttachment(response.id, it.id) }
                            ?: emptyList())
                    }
                // Responses without an author get WikiModel.EMPTY, so senders stays index-aligned
                // with comments.
                val senders = commentResponses.map { it.author?.toSender() ?: WikiModel.EMPTY }
                ColorResources.update(repository.uiState, false, true, CommentsUpdater(repository, comments, senders, attachments, 7))
                Unit
            }
            1 -> {
                val destination = this.first as m4.s_2
                val impl = this.second as m4.w_2
                // Kind 1 configures the navigation options builder passed in as p1.
                val builder = p1 as app.launchpad.A_2
                val animLambda = m4.h_2(0)
                val animBuilder = m4.c_2()
                // Both anim fields start at -1. Whatever they hold after animLambda has run on
                // animBuilder is copied into builder.anim, so the animation is set even when the
                // method returns early below.
                animBuilder.enter = -1
                animBuilder.exit = -1
                animLambda.invoke(animBuilder)
                builder.anim {
                    enter = animBuilder.enter
                    exit = animBuilder.exit
                }
                // Only a destination of type m4.t_2 can add a popUpTo; any other destination gets
                // the anim settings alone.
                if (destination is m4.t_2) {
                    // Nothing is popped when the current destination's parent is already part of the target's hierarchy.
                    val iterator = f3.d_2.j(destination).iterator()
                    // Returns as soon as any node from f3.d_2.j(destination) equals the parent of
                    // the current back-stack entry's destination. With no current entry that
                    // parent is null, which matches no node.
                    while (iterator.hasNext()) {
                        val node = iterator.next() as m4.s_2
                        if (node == impl.currentBackStackEntry?.destination?.parent) {
                            // Leaving here keeps the anim settings already applied but adds no
                            // popUpTo.
                            return Unit
                        }
                    }
                    val graph = impl.graph
                    // generateSequence starts at graph and keeps applying m4.h_2(4) until it
                    // yields null. The id of the last element reached becomes the popUpTo target.
                    val startDestinationId = (generateSequence<Any>(graph, m4.h_2(4)).last() as m4.s_2).id
                    val popUpToLambda = m4.h_2(1)
                    val popUpToBuilder = app.launchpad.E_2()
                    popUpToLambda.invoke(popUpToBuilder)
                    // saveState is read from popUpToBuilder after popUpToLambda has run on it.
                    builder.popUpTo(startDestinationId) { saveState = popUpToBuilder.saveState }
                }
                Unit
            }
            2 -> {
                val state = this.first as L0.V0_2<*>
                val entry = this.second as n4.i_2
                A0.X_2(6, state, entry)
            }
            3 -> {
                val controller = this.first as m4.w_2
                val owner = this.second as LifecycleOwner
                // The lifecycle owner is set on the controller before n4.A_2() is built and
                // returned.
                controller.setLifecycleOwner(owner)
                n4.A_2()
            }
            4 -> {
                val fragment = this.first as ChatSettingsFragment
                val state = this.second as ChatState
                // p1 must be a non-null Boolean, or the cast throws.
                val booleanValue = p1 as Boolean
                if (booleanValue) {
                    val navigator = fragment.navigator()
                    // The link opens only when the message has content, media and a URL. A missing
                    // URL on the true path does nothing, and onDisabled is not called in that case
                    // either.
                    val url = state.message.content?.media?.url
                    if (url != null) {
                        navigator.openLink(url)
                    }
                } else {
                    fragment.onDisabled()
                }
                // removeObservers runs on both paths and detaches every toggleEvents observer tied
                // to this fragment, so one toggle result is handled per registration.
                fragment.settingsViewModel().toggleEvents.removeObservers(fragment)
                Unit
            }
            5 -> {
                val differ = this.first as q4.b0_2
                val fetcher = this.second as ArticleFetcher
                // A null list clears the fetcher instead of reaching differ.l.
                val list = p1 as List<Any?>?
                if (list != null) {
                    differ.l(list)
                } else {
                    fetcher.clear()
                }
                Unit
            }
            6 -> {
                val fetcher = this.first as ArticleFetcher
                val arguments = this.second as Cc.g_2
                // Returns whatever fetch yields for the b and c fields of the captured arguments.
                fetcher.fetch(arguments.b, arguments.c)
            }
            7 -> {
                val fallbackPainter = this.first as k1.c_2?
                val errorPainter = this.second as k1.c_2?
                val state = p1 as q5.f_2
                // States other than q5.c_2 pass through unchanged. For q5.c_2, a
                // NullRequestDataException cause swaps in fallbackPainter and any other cause
                // swaps in errorPainter. If the chosen painter is null, the original state is
                // kept. For example, a NullRequestDataException with fallbackPainter null returns
                // state as it is, even when errorPainter is set.
                when (state) {
                    is q5.d_2 -> state
                    is q5.c_2 -> {
                        val result = state.b
                        if (result.c is NullRequestDataException) {
                            if (fallbackPainter != null) q5.c_2(fallbackPainter, result) else state
                        } else if (errorPainter != null) {
                            q5.c_2(errorPainter, result)
                        } else {
                            state
                        }
                    }
                    else -> state
                }
            }
            8 -> {
                val before = this.first as ((Any?) -> Any?)?
                val after = this.second as (Any?) -> Any?
                if (before != null) {
                    before.invoke(p1)
                }
                after.invoke(p1)
                Unit
            }
            9 -> {
                val activity = this.first as TimelineDetailsActivity
                val fragment = this.second as CommentsFragment
                // A null response leaves both like bars unchanged.
                val response = p1 as LikeCountResponse?
                if (response != null) {
                    // The cast is non-null, so a comments_fragment must be attached to the
                    // activity's supportFragmentManager. Its like count is set here, and the
                    // captured fragment's count is set again below.
                    val fragment1 = activity.supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment
                    val count = response.count
                    fragment1.commentsBinding().likeBar.setLikeCount(count)
                    // Reaction state comes from the response, with the options taken from the
                    // captured fragment's view model.
                    fragment.commentsBinding().likeBar.setReactionState(response.likedBySender, response.senderReaction, fragment.commentsViewModel().availableReactions())
                    fragment.commentsBinding().likeBar.setLikeCount(response.count)
                }
                Unit
            }
            10 -> {
                val view = this.first as TimelineFragment
                val timeline = this.second as PollState
                val intValue = p1 as Int
                val viewModel = view.timelineViewModel()
                // The load runs as a coroutine in viewModel.scope, so invoke returns before it
                // finishes.
                viewModel.scope.launch(block = TimelineLoadAction(viewModel, timeline, intValue, null))
                Unit
            }
            11 -> {
                val view = this.first as SubCommentsController
                val timeline = this.second as PollState
                val intValue = p1 as Int
                val viewModel = view.timelineViewModel()
                // Starts the same TimelineLoadAction as kind 10, reached through a
                // SubCommentsController instead of a TimelineFragment.
                viewModel.scope.launch(block = TimelineLoadAction(viewModel, timeline, intValue, null))
                Unit
            }
            12 -> {
                val emptyView = (this.first as EmptyStateListBinding).emptyText
                val fragment = this.second as ResultsFragment
                val list = p1 as List<Any?>
                // The empty text is VISIBLE (0) for an empty list and GONE (8) otherwise. The list
                // goes to the adapter in both cases.
                if (list.isEmpty()) {
                    emptyView.setVisibility(0)
                } else {
                    emptyView.setVisibility(8)
                }
                (fragment.lazyAdapter.value as ResultsAdapter).setItems(list)
                Unit
            }
            13 -> {
                val client = this.first as qc.b_2
                val response = this.second as wc.b_2
                // Only a non-null Throwable triggers the call on client.Y; a null p1 does nothing.
                if ((p1 as Throwable?) != null) {
                    client.Y.F(xc.b_2.e, response)
                }
                Unit
            }
            14 -> {
                val headers = this.first as zc.x_2
                val request = this.second as Dc.i_2
                val impl: StringValuesBuilderImpl = p1 as zc.w_2
                // The captured headers are appended before request.headers. A name present in both
                // therefore keeps both values, in that order.
                impl.appendAll(headers)
                impl.appendAll(request.headers)
                Unit
            }
            15 -> {
                val activity = this.first as ShareItemActivity
                val navController = this.second as m4.w_2
                val graphBuilder = p1 as m4.u_2
                // Registers two screens on the graph builder: share_message built with
                // ShareMessageRoute(0, ...) and select_target built with ShareMessageRoute(1,
                // ...). Both share the same activity and nav controller.
                val shareMessage = ShareMessageRoute(0, activity, navController)
                NavBuilder.addScreen(graphBuilder, "share_message", T0.c_2(true, 1915556458, shareMessage))
                val selectTarget = ShareMessageRoute(1, activity, navController)
                NavBuilder.addScreen(graphBuilder, "select_target", T0.c_2(true, -2018746669, selectTarget))
                Unit
            }
            16 -> {
                val viewModel = this.first as SearchViewModel
                val fieldId = this.second as String
                val term = p1 as String
                // searchTerm is stored before SearchFieldJob is launched, so the term is already
                // set when the job starts.
                viewModel.searchTerm.value = term
                viewModel.viewModelScope.launch(block = SearchFieldJob(viewModel, term, 0, true, fieldId, null))
                Unit
            }
            17 -> {
                val fragment = this.first as WikiListFragment
                val bindingDelegate = fragment.bindingDelegate
                val swipeBinding = this.second as SwipeBinding
                // p1 must be a non-null q4.B1_2; the !! throws NullPointerException on null.
                val pagedList = (p1 as q4.B1_2?)!!
                // A non-empty list is submitted to the adapter and shown, with the empty view
                // hidden. An empty list is never submitted: it hides the list and the progress
                // view and shows the empty view.
                if (!pagedList.isEmpty()) {
                    (fragment.lazyAdapter.value as WikiArticleAdapter).submitList(pagedList)
                    // This binding comes from bindingDelegate through the first delegated
                    // property. It is looked up separately from the captured swipeBinding.
                    val binding = bindingDelegate.getValue(fragment, WikiListFragment.delegatedProperties[0]) as SwipeBinding
                    binding.list.setVisibility(0)
                    binding.emptyView.setVisibility(8)
                } else {
                    val binding = bindingDelegate.getValue(fragment, WikiListFragment.delegatedProperties[0]) as SwipeBinding
                    binding.list.setVisibility(8)
                    binding.emptyView.setVisibility(0)
                    binding.progressView.setVisibility(8)
                }
                val layout = swipeBinding.swipeRefresh
                // The refresh indicator is stopped on both branches once a list arrives.
                if (layout.isRefreshing) {
                    layout.setRefreshing(false)
                }
                Unit
            }
            18 -> {
                val fragment = this.first as ArticleFragment
                val showComments = this.second as Boolean?
                val results = p1 as Pair<*, *>
                val appResult = results.first as Resource?
                val articleResult = results.second as Resource?
                val noArticle = (articleResult?.data() as WikiArticle?) == null
                val hasAuthor = (articleResult?.data() as WikiArticle?)?.author != null
                val binding = fragment.binding()
                val hasError = articleResult?.error != null
                // Example: an error with no data shows errorView and hides the content, header,
                // comments and author views. Data without an author shows content, header and
                // comments but keeps authorLayout GONE.
                binding.errorView.setVisibility(if (hasError) 0 else 8)
                binding.contentLayout.setVisibility(if (noArticle) 8 else 0)
                binding.authorLayout.setVisibility(if (!noArticle && hasAuthor) 0 else 8)
                binding.headerLayout.setVisibility(if (noArticle) 8 else 0)
                binding.commentsContainer.setVisibility(if (noArticle) 8 else 0)
                val appResponse = appResult?.data() as AppResponse?
                fragment.appResponse = appResponse
                // The setup below needs the app response, the article resource and its data all
                // present. articleLoaded becomes true only once the data is found, so a later
                // emission cannot repeat the setup.
                if (!fragment.articleLoaded && appResponse != null && articleResult != null) {
                    val article1 = articleResult.data() as WikiArticle?
                    if (article1 != null) {
                        fragment.articleLoaded = true
                        fragment.article = article1
                        // Observers registered in this block are added once per loaded article,
                        // because articleLoaded guards them.
                        fragment.viewModel().articleEvents.observe(fragment.viewLifecycleOwner, ObserverWrapper(27, ObserverCallback(fragment, 4)))
                        val articleBinding = fragment.binding()
                        val article2 = fragment.article
                        if (article2 != null) {
                            val view = articleBinding.modifiedText
                            val modified = article2.modified
                            // A null modified date leaves the text empty rather than formatting
                            // anything.
                            val s2 = if (modified != null) DateFormatter.format(modified, fragment.resources) else null
                            view.setText(s2 ?: "")
                            articleBinding.titleText.setText(article2.title)
                        }
                        if (fragment.article?.author == null) {
                            fragment.binding().authorLayout.setVisibility(8)
                        } else {
                            // For typeName user, the author's own avatar is loaded and the badge
                            // hidden. For page and workspace, fragment.sender supplies the avatar
                            // and badge flag. Any other type name leaves the avatar untouched but
                            // still gets the click listener.
                            when (fragment.article?.author?.typeName) {
                                "user" -> {
                                    val author2 = fragment.article?.author
                                    if (author2 != null) {
                                        val authorBinding = fragment.binding()
                                        val imageLoader = fragment.imageLoader
                                        val avatarBinding = authorBinding.avatar
                                        imageLoader.loadAvatar(author2.imageUrls.avatar, author2.displayNameInitials, author2.color, avatarBinding.avatarImage, avatarBinding.initialsText)
                                        authorBinding.badge.setVisibility(8)
                                        authorBinding.authorName.setText(author2.displayName)
                                        fragment.viewModel().authorEvents.observe(fragment.viewLifecycleOwner, ObserverWrapper(27, ActionDispatcher(authorBinding, 18)))
                                    }
                                }
                                "page", "workspace" -> {
                                    val senderBinding = fragment.binding()
                                    val imageLoader = fragment.imageLoader
                                    val avatar = fragment.sender?.imageUrls?.avatar
                                    val sender = fragment.sender
                                    val initials = sender?.displayNameInitials
                                    val color = sender?.color
                                    val avatarBinding = senderBinding.avatar
                                    imageLoader.loadAvatar(avatar, initials, color, avatarBinding.avatarImage, avatarBinding.initialsText)
                                    val view = senderBinding.badge
                                    // The badge shows only when sender.showBadge is true; a null
                                    // sender hides it.
                                    view.setVisibility(if (fragment.sender?.showBadge == true) 0 else 8)
                                    fragment.viewModel().senderEvents.observe(fragment.viewLifecycleOwner, ObserverWrapper(27, ActionDispatcher(view, 17)))
                                }
                            }
                            fragment.binding().authorLayout.setOnClickListener(ClickHandler(fragment, 3))
                        }
                        fragment.showArticle(article1)
                        val viewModel = fragment.viewModel()
                        // A null senderId is passed to the data source factory as an empty string.
                        val senderId = article1.senderId ?: ""
                        val appId = article1.appId
                        val id = article1.id
                        val repository = viewModel.repository
                        val dataSourceFactory = WikiDataSourceFactory(repository, appId, senderId, id, true)
                        val config = repository.pagingConfig
                        // The paged comments are built on GlobalScope rather than a fragment or
                        // view model scope. Only the observation is tied to viewLifecycleOwner.
                        val scope = GlobalScope
                        // Paging fetches use ArchTaskExecutor's IO thread executor, and
                        // notifications use its main thread executor, each wrapped as a coroutine
                        // dispatcher.
                        val fetchDispatcher = ArchTaskExecutor.getIOThreadExecutor().asCoroutineDispatcher()
                        val sourceFactory = d1.w_2(12, fetchDispatcher, dataSourceFactory)
                        val pagingSourceFactory = q4.P2_2(fetchDispatcher, sourceFactory)
                        val notifyDispatcher = ArchTaskExecutor.getMainThreadExecutor().asCoroutineDispatcher()
                        val pagedComments = q4.p0_2(scope, config, null, pagingSourceFactory, notifyDispatcher, fetchDispatcher)
                        pagedComments.observe(fragment.viewLifecycleOwner, ObserverWrapper(27, ObserverCallback(fragment, 5)))
                        val commentsFragment = fragment.childFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment?
                        if (commentsFragment != null) {
                            commentsFragment.setArticle(article1)
                            fragment.refreshComments()
                            // The reactions button is VISIBLE only when the comments settings
                            // enable reactions.
                            commentsFragment.commentsBinding().likeBar.binding.reactionsButton.setVisibility(if (commentsFragment.commentsSettings().isReactionsEnabled()) 0 else 8)
                        }
                        // Comments open automatically only when showComments is true and the
                        // article permits commenting. Null counts as false in both checks.
                        if (showComments == true) {
                            val permissions = article1.permissions
                            if (permissions != null && permissions.comment == true) {
                                // mainCommentId comes from the fragment arguments and may be null.
                                val mainCommentId = fragment.arguments?.getString("mainCommentId")
                                Navigator.openComments(fragment.navigator(), mainCommentId, false, true)
                            }
                        }
                        // The scroll is posted 100 ms later on the scroll view instead of running
                        // now.
                        fragment.binding().scrollView.postDelayed(ScrollRunnable(fragment, 0), 100L)
                        val revisionNumber = article1.revisionNumber
                        val revisionAppId = article1.appId
                        // The revision observer captures the article's revision number and app id
                        // as they were at load time.
                        fragment.viewModel().revisionEvents.observe(fragment.viewLifecycleOwner, ObserverWrapper(27, RevisionObserver(fragment, revisionNumber, revisionAppId)))
                        fragment.viewModel().actionEvents.observe(fragment.viewLifecycleOwner, ObserverWrapper(27, ObserverCallback(fragment, 6)))
                    }
                }
                Unit
            }
            19 -> {
                val pagedList = this.first as q4.B1_2
                val target = this.second as x.u_2
                // The jump to position 0 needs both a non-empty pagedList and
                // SCROLL_TO_FIRST_POSITION mode. Any other mode leaves the list where it is.
                if (pagedList.size > 0 && target.b as ListScrollMode == ListScrollMode.SCROLL_TO_FIRST_POSITION) {
                    (target.a as RecyclerView).p0(0)
                }
                Unit
            }
            20 -> {
                val pagedList = this.first as q4.B1_2
                val scrollState = this.second as ChatScrollState
                // The scroll runs only when pagedList is not empty and the mode asks for
                // the last message.
                if (pagedList.size > 0 && scrollState.mode == ScrollMode.SCROLL_TO_LAST_MESSAGE) {
                    // Scrolls to position 0 of the scroll state, which kind 21 also uses after an
                    // unread jump has set this mode.
                    scrollState.scrollTo(0)
                }
                Unit
            }
            21 -> {
                val scrollState = this.first as ChatScrollState
                // position is read as nullable but is dereferenced only in
                // SCROLL_TO_FIRST_UNREAD_MESSAGE mode.
                var position = this.second as Int?
                if (scrollState.mode == ScrollMode.SCROLL_TO_FIRST_UNREAD_MESSAGE) {
                    // In that mode position must be non-null, or !! throws. A negative value is
                    // clamped, so -1 scrolls to 0.
                    if (position!! < 0) {
                        position = 0
                    }
                    scrollState.scrollTo(position)
                    // Switching to SCROLL_TO_LAST_MESSAGE makes the unread jump one-shot. A repeat
                    // call with the same state does nothing, and kind 20 can then act on the new
                    // mode.
                    scrollState.mode = ScrollMode.SCROLL_TO_LAST_MESSAGE
                }
                Unit
            }
            22 -> {
                val counter = this.first as MessageCounter
                val chatViewModel = this.second as ChatViewModel
                // p1 must be a non-null Long, or the cast throws.
                val messageCount = p1 as Long
                val count = counter.count.toLong()
                val result: Zc.h_2
                if (count == 0L) {
                    result = Zc.h_2.g("")
                } else {
                    val messageRepository = chatViewModel.messageRepository
                    val channelId = chatViewModel.channelId
                    val contactId = chatViewModel.account.contactId()
                    // offset is one less than the smaller of count and messageCount. Example:
                    // count 10 with messageCount 4 gives 3, and count 3 with messageCount 4 gives
                    // 2. A count of 0 never reaches this line and returns Zc.h_2.g("") without a
                    // query.
                    val offset = if (count > messageCount) messageCount - 1L else count - 1L
                    result = (messageRepository.dao as MessageDao2).messageAt(offset, channelId, contactId)
                }
                result
            }
            23 -> {
                val chatViewModel = this.first as ChatViewModel
                val text = this.second as String
                chatViewModel.loading.i(false)
                // The send runs as ChatSendJob launched from chatViewModel with the text captured
                // at construction, so invoke does not wait for it.
                chatViewModel.launch(block = ChatSendJob(chatViewModel, text, null))
                Unit
            }
            else -> {
                val chatFragment = this.first as ChatFragment
                val event = this.second as ChatEvent
                val state = p1 as SyncState
                // Only LOADED and UPDATED trigger a refresh for event.id; every other sync state
                // is ignored.
                if (state == SyncStates.LOADED || state == SyncStates.UPDATED) {
                    chatFragment.refresh(event.id)
                }
                Unit
            }
        }
    }
}

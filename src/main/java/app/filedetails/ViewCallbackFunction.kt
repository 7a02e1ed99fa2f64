/*
 * Packs many unrelated callbacks into one function class. Kind picks a branch, owner and argument
 * are the two values that branch captures, and p1 is the value delivered on each call. Branches
 * relay results into LiveData mediators for file details, lists and view state, rebuild search
 * category and header views, store a token, update the home title, set compose content, apply
 * websocket channel updates, forward camera results and run DAO insert adapters. Most branches
 * return Unit, and the returning-insert branches hand back the adapter's result.
 */
package app.filedetails

import android.net.Uri
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.camera.CameraHandler
import app.dao.EventOccurrenceDaoImpl
import app.dao.FileDetailsEntryDaoImpl
import app.dao.LookupDaoImpl
import app.dao.MessageDaoImpl
import app.dao.ParticipationDaoImpl
import app.dao.PollHistoryDaoImpl
import app.dao.PollOptionDaoImpl
import app.dao.ReactionDaoImpl
import app.dao.ViewHistoryDaoImpl
import app.detail.DetailFragment
import app.entity.ChannelEntity
import app.entity.DetailEntity
import app.entity.ItemCollection
import app.entity.UnreadMessageCount
import app.globalsearch.SearchTranslations
import app.search.ui.SearchViewModel
import app.handlers.SearchResultsHandler
import app.home.HomeBinding
import app.logging.Logger
import app.mapping.DetailMapper
import app.observers.FunctionObserver
import app.repository.Loading
import app.repository.Resource
import app.repository.Success
import app.scoped.ScopedViewModel
import app.scoped.ScopedViewModelAction
import app.screen.ComposeContentAction
import app.screen.ComposeFragment
import app.screen.FlagsHolder
import app.search.SearchCategory
import app.sorting.SearchCategoryComparator
import app.state.ViewState
import app.statement.ChannelIdStatement
import app.storage.SharedPrefsStorage
import app.ui.binding.ComposeBinding
import app.ui.binding.ListBinding
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedContentResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ViewCallbackFunction(val kind: Int, val owner: Any, val argument: Any?) :
    (Any?) -> Any? {
    /**
     * Each branch casts owner, argument and p1 unchecked to the types it expects. A kind paired
     * with other types fails here with ClassCastException, and any kind outside 0 to 28 runs the
     * lookup insert branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                var thisObj = this.owner as FileDetailsViewModel
                var source = this.argument as LiveData<Resource<FileDetails>>
                var response = p1 as Resource<FileDetails>
                var mediator = thisObj.state

                // Every emission, Loading included, is pushed into state so the screen can show
                // progress.
                mediator.value = response

                // The source stays attached only while loading. The first Success or error
                // detaches it, so later emissions from that query are ignored. Example: Loading,
                // Success, Success sets state twice and drops the third.
                if (response !is Loading) {
                    mediator.removeSource(source)
                }
                return Unit
            }

            1 -> {
                var thisObj = this.owner as SearchViewModel
                var categories = this.argument as List<SearchCategory>?
                var response = p1 as SearchTranslations

                // Clearing first keeps repeated translation deliveries from stacking duplicate
                // category views.
                thisObj.binding.categoriesContainer.removeAllViews()

                var everythingIcon = thisObj.categoryIcon(null)
                // The everything entry is always added first, with a null icon key and the true
                // flag that the looped entries never get; a missing title becomes an empty string.
                thisObj.addCategory(everythingIcon, response.everythingTitle ?: "", SearchCategory.EVERYTHING, true)

                if (categories != null) {
                    // After the everything entry, categories are added in the order that
                    // SearchCategoryComparator(7) gives.
                    for (c in categories.sortedWith(SearchCategoryComparator(7))) {
                        // User search is hidden while its feature toggle is off, even when
                        // categories contains it.
                        if (c == SearchCategory.USER && !thisObj.viewModel.featureToggles.isUserSearchEnabled()) {
                            continue
                        }

                        var icon = thisObj.categoryIcon(SearchCategory.fromKey(c.key))
                        // A category whose key yields no icon is skipped entirely, title included.
                        if (icon != null) {
                            // Titles are picked by enum ordinal, so this mapping depends on
                            // SearchCategory's declaration order; an ordinal past 8 throws.
                            var title = when (c.ordinal) {
                                0 -> response.everythingTitle
                                1 -> response.albumTitle
                                2 -> response.chatTitle
                                3 -> response.eventsTitle
                                4 -> response.filesTitle
                                5 -> response.pointsOfInterestTitle
                                6 -> response.shopTitle
                                7 -> response.tasksTitle
                                8 -> response.userTitle
                                else -> throw NoWhenBranchMatchedException()
                            }

                            thisObj.addCategory(icon, title ?: "", c, false)
                        }
                    }
                }

                return Unit
            }

            2 -> {
                var thisObj = this.owner as ListBinding
                var fragment = this.argument as SearchViewModel
                var response = p1 as SearchTranslations

                thisObj.headerTitle.text = response.headerTitle
                thisObj.headerSubtitle.text = response.headerSubtitle

                // The results observer is bound to viewLifecycleOwner, so LiveData stops
                // delivering to it once the view is destroyed; it carries the same translations
                // for rendering.
                fragment.viewModel.searchResults.observe(
                    fragment.viewLifecycleOwner,
                    FunctionObserver(28, SearchResultsHandler(3, thisObj, fragment, response))
                )

                // Both adapters receive the same translations, so grouped and filtered lists label
                // results alike.
                fragment.groupedResultAdapter.translations = response
                fragment.filteredResultsAdapter.translations = response
                return Unit
            }

            3 -> {
                var thisObj = this.owner as ItemCollection
                var scope = this.argument as ScopedViewModel
                var response = p1 as Boolean

                // A true value with more than one item restarts the scoped work. The old job is
                // cancelled first so its coroutines stop, then a new SupervisorJob is installed
                // before the action is launched. Example: two items with true restarts; one item,
                // or false, leaves the job alone.
                if (response) {
                    if (thisObj.items.size > 1) {
                        scope.job.cancel()

                        scope.job = SupervisorJob()

                        scope.launch(block = ScopedViewModelAction(thisObj, scope, null))
                    }
                }

                // isEnabled follows p1 in every case and is set after any restart.
                scope.isEnabled = response

                return Unit
            }

            4 -> {
                var lock = this.owner as Yf.h_2
                var target = this.argument as E5.c_2
                // The call runs under owner's monitor, so it excludes other code that synchronises
                // on the same object.
                synchronized(lock) {
                    target.h()
                }
                return Unit
            }

            5 -> {
                var thisObj = this.owner as SharedPrefsStorage
                var onSaved = this.argument as () -> Any?
                var response = (p1 as String?)!!

                // A null p1 fails the !! assertion above before anything is stored. The token is
                // saved under the firebase_token key, and onSaved runs only after the set call
                // returns.
                thisObj.preferences.stringPreference("firebase_token", "").set(response)

                onSaved.invoke()

                return Unit
            }

            6 -> {
                var thisObj = this.owner as MediatorLiveData<Any?>
                var firstTime = this.argument as Ref.BooleanRef
                var response = p1

                var currentValue = thisObj.value

                // Distinct-until-changed: the first emission always passes, even null, and clears
                // firstTime. After that, a value is set only when it differs from the current one
                // by equals. Example: null, null, "a", "a" sets null and then "a".
                if (firstTime.element || ((currentValue == null && response != null) || (currentValue != null && currentValue != response))) {
                    firstTime.element = false

                    thisObj.value = response
                }
                return Unit
            }

            7 -> {
                // Plain map: every emission goes through transform and is set, with no check for
                // duplicates.
                var thisObj = this.owner as MediatorLiveData<Any?>
                var transform = this.argument as (Any?) -> Any?

                thisObj.value = transform.invoke(p1)

                return Unit
            }

            8 -> {
                var thisObj = this.owner as HomeBinding
                var activity = this.argument as HomeActivity
                var response = p1 as String

                // The visible title shows only on the TIMELINE tab and is blanked elsewhere. Both
                // content descriptions always get the text, so accessibility services still
                // announce it.
                if (thisObj.viewModel.selectedTab() == "TIMELINE") {
                    activity.binding.titleView.text = response
                } else {
                    activity.binding.titleView.text = ""
                }
                activity.binding.titleView.contentDescription = response
                activity.binding.toolbarView.contentDescription = response

                return Unit
            }

            9 -> {
                var thisObj = this.owner as ComposeBinding
                var fragment = this.argument as ComposeFragment
                var response = p1 as List<*>
                val composeContent = thisObj.composeView

                // The composition strategy is set before setContent so it governs the content
                // installed next.
                composeContent.setViewCompositionStrategy(y1.d0_2.K)

                composeContent.setContent {
                    // Each delivery replaces the whole composition with content built from the new
                    // list and the fragment.
                    ComposeContentAction(response, fragment, 1).invoke(currentComposer, 0)
                }

                return Unit
            }

            10 -> {
                var thisObj = this.owner as FlagsHolder
                var source = this.argument as LiveData<*>
                var response = p1 as Resource<*>
                var list = thisObj.items
                var loading = thisObj.loading

                // Loading keeps the source attached and only raises the loading flag.
                if (response is Loading) {
                    loading.postValue(true)
                } else if (response is Success<*>) {
                    // Success detaches the source and posts its list unless the data is null,
                    // which leaves the previous list in place. Loading is cleared either way.
                    list.removeSource(source)

                    val listResponse = response.data as List<*>?

                    if (listResponse != null) {
                        list.postValue(listResponse)
                    }
                    loading.postValue(false)
                } else {
                    // Any other resource detaches the source without touching the list. postValue
                    // is used throughout, so these updates may be sent from a background thread
                    // and applied on the main thread later.
                    list.removeSource(source)
                    loading.postValue(false)
                }

                return Unit
            }

            11 -> {
                var thisObj = this.owner as MediatorLiveData<ViewState?>
                var source = this.argument as MediatorLiveData<*>

                // One-shot: the first ViewState is forwarded and then the source is removed. A
                // null p1 fails this cast.
                thisObj.value = p1 as ViewState

                thisObj.removeSource(source)

                return Unit
            }

            12 -> {
                var thisObj = this.owner as WebSocketService
                var statusUpdate = this.argument as WebSocketChannelStatusUpdatedContentResponse
                var response = p1 as Boolean

                // Only a true result stores the count. The row pairs the update's channel and
                // unread count with the current session's user id.
                if (response) {
                    val channelRepository = thisObj.channelRepository
                    val channelStatusUpdatedResponseConverter = thisObj.channelStatusUpdatedResponseConverter

                    val channelId = statusUpdate.channelId
                    val userId = channelStatusUpdatedResponseConverter.session.userId()
                    val unreadCount = statusUpdate.unreadCount
                    val unreadMessageCount = UnreadMessageCount(unreadCount, channelId, userId)

                    channelRepository.unreadMessageCountDao.insert(unreadMessageCount)
                }

                return Unit
            }

            13 -> {
                var channelResponse = this.owner as ChannelResponse
                var thisObj = this.argument as WebSocketService
                var response = p1 as Long

                // Saves only when the channel's updatedId is strictly greater than the Long
                // delivered. Example: updatedId 6 against 5 saves, and 5 against 5 does not.
                if (channelResponse.updatedId > response) {
                    thisObj.channelRepository.saveChannels(listOf(channelResponse))
                }

                return Unit
            }

            14 -> {
                var thisObj = this.owner as WebSocketService
                var channelId = this.argument as String
                var response = p1 as ChannelEntity

                // The channel is removed for every type. Only GROUP channels also have their poll
                // options and messages deleted by channel id, each through a write on its own
                // DAO's database.
                thisObj.channelRepository.removeChannel(channelId)

                if (response.type == ChannelType.GROUP) {
                    val wrapper = thisObj.messageDaoWrapper
                    val pollOptionDao = wrapper.pollOptionDao as PollOptionDaoImpl
                    (xa.q_2.H(pollOptionDao.database, false, true, ChannelIdStatement(channelId, 6)) as Number).toInt()
                    val messageDao = wrapper.messageDao as MessageDaoImpl
                    xa.q_2.H(messageDao.database, false, true, ChannelIdStatement(channelId, 24))
                }
                return Unit
            }

            15 -> {
                var thisObj = this.owner as L0.X_2
                var cameraHandler = this.argument as CameraHandler
                var response = p1 as Boolean

                // On success, the URI held in owner's value is handed on only when present, and a
                // null URI is dropped silently. Failure only logs an exception.
                if (response) {
                    val uValue = thisObj.value as Uri?

                    if (uValue != null) {
                        cameraHandler.onImageCaptured(uValue)
                    }
                } else {
                    Logger.logException(Exception("Camera capture failed"))
                }

                return Unit
            }

            16 -> {
                var thisObj = this.owner as MediatorLiveData<Any?>
                var detailFragment = this.argument as DetailFragment
                var response = p1 as Resource<*>

                // A resource without a DetailEntity, such as loading or an error with no data,
                // changes nothing. Otherwise the mapped entity goes to the mediator and its
                // relatedId is posted to the fragment.
                var entity = response.dataOrNull() as DetailEntity?

                if (entity != null) {
                    thisObj.value = DetailMapper.map(entity)

                    detailFragment.relatedId.postValue(entity.relatedId)
                }

                return Unit
            }

            17 -> {
                var thisObj = this.owner as EventOccurrenceDaoImpl
                var entities = this.argument as List<*>
                var response = p1 as I4.a_2

                // Returning insert: passes p1 and the entity list to returningInsertAdapter.A and
                // returns its result to the caller, unlike the insertAdapter branches, which
                // return Unit.
                return thisObj.returningInsertAdapter.A(response, entities)
            }

            18 -> {
                var thisObj = this.owner as EventOccurrenceDaoImpl
                var entities = this.argument as ArrayList<*>
                var response = p1 as I4.a_2

                // Plain insert: runs insertAdapter.t with p1 and the entity list and returns Unit.
                // Branches 19 to 28 repeat these two shapes for other DAOs.
                thisObj.insertAdapter.t(response, entities)

                return Unit
            }

            19 -> {
                var thisObj = this.owner as ParticipationDaoImpl
                var entities = this.argument as ArrayList<*>
                var response = p1 as I4.a_2

                thisObj.insertAdapter.t(response, entities)

                return Unit
            }

            20 -> {
                var thisObj = this.owner as PollOptionDaoImpl
                var entities = this.argument as ArrayList<*>
                var response = p1 as I4.a_2

                thisObj.insertAdapter.t(response, entities)

                return Unit
            }

            21 -> {
                var thisObj = this.owner as PollOptionDaoImpl
                var entities = this.argument as List<*>
                var response = p1 as I4.a_2

                return thisObj.returningInsertAdapter.A(response, entities)
            }

            22 -> {
                var thisObj = this.owner as PollHistoryDaoImpl
                var entities = this.argument as List<*>
                var response = p1 as I4.a_2

                return thisObj.returningInsertAdapter.A(response, entities)
            }

            23 -> {
                var thisObj = this.owner as PollHistoryDaoImpl
                var entities = this.argument as ArrayList<*>
                var response = p1 as I4.a_2

                thisObj.insertAdapter.t(response, entities)

                return Unit
            }

            24 -> {
                var thisObj = this.owner as ReactionDaoImpl
                var entities = this.argument as ArrayList<*>
                var response = p1 as I4.a_2

                thisObj.insertAdapter.t(response, entities)

                return Unit
            }

            25 -> {
                var thisObj = this.owner as ReactionDaoImpl
                var entities = this.argument as List<*>
                var response = p1 as I4.a_2

                return thisObj.returningInsertAdapter.A(response, entities)
            }

            26 -> {
                var thisObj = this.owner as ViewHistoryDaoImpl
                var entities = this.argument as ArrayList<*>
                var response = p1 as I4.a_2

                thisObj.insertAdapter.t(response, entities)

                return Unit
            }

            27 -> {
                var thisObj = this.owner as FileDetailsEntryDaoImpl
                var entities = this.argument as List<*>
                var response = p1 as I4.a_2

                return thisObj.returningInsertAdapter.A(response, entities)
            }

            28 -> {
                var thisObj = this.owner as FileDetailsEntryDaoImpl
                var entities = this.argument as ArrayList<*>
                var response = p1 as I4.a_2

                thisObj.insertAdapter.t(response, entities)

                return Unit
            }

            else -> {
                // Every kind not matched above lands here, so the lookup insert also runs for
                // out-of-range kinds.
                var thisObj = this.owner as LookupDaoImpl
                var entities = this.argument as List<*>
                var response = p1 as I4.a_2

                return thisObj.returningInsertAdapter.A(response, entities)
            }
        }
    }
}

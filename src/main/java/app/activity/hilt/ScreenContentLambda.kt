/*
 * Routes many UI callbacks through one two-argument function class, where the integer type chosen
 * at construction decides how the two arguments are read and which body runs on the captured
 * object. Most types are composable bodies. They take a composer and change flags, decide whether
 * the group may be skipped, remember callback objects keyed on the captured instance, and hand
 * collected state to a screen function. The rest open an image viewer at an index, update a login
 * error label, launch a view-model coroutine, or append values to a parameters holder. Each type
 * must be paired with a captured object of the class its branch casts to.
 */
package app.activity.hilt

import actions.FragmentAction
import android.app.DatePickerDialog
import android.os.Build
import android.widget.TextView
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import callbacks.ActivityAction
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserActivity
import com.quaranix.messenger.android.feature.events.EventListActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.Event
import compat.BundleCompatHelper
import composablelambda.ComposableLambda
import composablelambda.ComposableLambdas
import compose.ComposeViews
import composeutil.ComposeHelpers
import content.ContentState
import content.ContentViews
import coroutines.ContextElement
import databinding.LoginFragmentBinding
import events.EventDetailsAction
import events.EventDetailsFragment
import events.EventListContent
import events.EventListViewModel
import events.EventPagingSourceFactory
import events.LoadEventDetailsTask
import events.LoadParticipantsTask
import events.UpdateEventStatusTask
import flows.FlowTransform
import gallery.GalleryAction
import gallery.GalleryFragment
import gallery.GalleryItemAction
import graphics.ColorValues
import host.HostState
import hostui.HostViews
import http.ParametersHolder
import imageviewer.ImageViewerLauncher
import coroutines.SafeCollector
import coroutines.SafeCollector_commonKt
import kotlinx.coroutines.launch
import layout.Arrangements
import layout.RowPolicies
import layout.Spacers
import livedata.LiveDataState
import login.LoginFragment
import material.IconViews
import material.TextStyles
import material.TextStylesLocal
import material.TextViews
import messages.MessageListFragment
import node.NodeUpdaters
import paging.PageConfig
import paging.PagedFlow
import paging.PagingCache
import paging.SuspendingSourceFactory
import pagingcompose.PagingItems
import polls.PollEditor
import polls.ResourceStrings
import posts.PostDetailFragment
import posts.PostListFragment
import remote.EventsRemoteMediator
import reportuser.ReportUserUiState
import reportuser.ReportUserViewModel
import app.core.events.ColorResources
import resources.PainterResources
import runtime.ComposeRuntime
import runtime.CompositionComposer
import runtime.ObservedState
import runtime.ReadableState
import runtime.RememberMarker
import screens.Screens
import shared.PairAction
import text.FontWeightValue
import textstyle.Style
import theme.Themes
import toggles.StateToggle
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import viewutil.ViewVisibility

/* Function object whose [type] selects which body [invoke] runs on the [captured] value. */
class ScreenContentLambda : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch of invoke: values 0 to 18 each have their own body, and any other value
     * falls through to the parameters-holder branch.
     */
    val type: Int

    /**
     * The object each branch casts to its expected class; a type that does not match the captured
     * class throws ClassCastException at the first cast in invoke.
     */
    val captured: Any?

    constructor(arity: Int, type: Int, captured: Any?) {
        // arity is accepted but not stored; only type and captured are kept.
        this.type = type
        this.captured = captured
    }

    /**
     * Same result as the three-argument form without the arity, with the arguments in
     * captured-then-type order.
     */
    constructor(captured: Any?, type: Int) {
        this.type = type
        this.captured = captured
    }

    /**
     * Always builds a type 1 instance holding the binding; the fragment argument is not kept, so
     * the login branch works only through the binding's views.
     */
    constructor(binding: LoginFragmentBinding, fragment: LoginFragment) {
        this.type = 1
        this.captured = binding
    }

    /**
     * p1 and p2 change meaning per type: composable branches receive a composer and an Int of
     * change flags, image branches a list and an index, and the others are cast as shown in each
     * branch. Every branch except type 2 returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starting modifier that the layout branches chain padding, sizing and click handling
        // onto.
        val modifier = EmptyModifier.INSTANCE
        // Sentinel that rememberedValue returns for an empty slot; an identity check against it
        // separates the first composition from a stored value.
        val empty = RememberMarker.EMPTY
        val result = Unit
        val captured = captured
        return when (type) {
            0 -> {
                // The adapter supplies the launcher, so the viewer opens with whatever launcher
                // the adapter currently holds.
                val adapter = captured as ImageGalleryAdapter
                val images = p1 as List<*>
                val index = p2 as Int
                // The launcher takes the index first and the list second, the reverse of the order
                // invoke receives them.
                adapter.imageViewerLauncher.open(index, images)
                result
            }
            1 -> {
                val binding = captured as LoginFragmentBinding
                // p1 drives visibility and p2 is a string resource id. For example, (true, 0)
                // shows the label but leaves its text and focus unchanged, while (false, id)
                // updates the text and hides the label.
                val visible = p1 as Boolean
                val messageRes = p2 as Int
                val text = binding.loginErrorTextView
                text.visibility = ViewVisibility.visibleOrGone(visible)
                // A zero id means no new message, so the previous text stays in place.
                if (messageRes != 0) {
                    text.setText(messageRes)
                    // Focus and the spoken announcement happen only when the label is shown, so
                    // updates to a hidden label stay silent.
                    if (visible) {
                        text.requestFocus()
                        text.sendAccessibilityEvent(32768)
                        // Announces the text that setText has just placed in the label.
                        text.announceForAccessibility((text as TextView).text)
                    }
                }
                result
            }
            // The only branch that returns the delegate's result instead of Unit; p1 must be an
            // Int and p2 a context element.
            2 -> SafeCollector_commonKt.a(captured as SafeCollector<*>, p1 as Int, p2 as ContextElement)
            3 -> {
                val activity = captured as ReportUserActivity
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                // Skip check shared by every composable branch: the low bit of flags and whether
                // the low two bits differ from 2 go to shouldExecute. With flags 2 the second
                // argument is false, so the composer may skip and skipToGroupEnd keeps the earlier
                // output; with flags 3 it is true and the body runs.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val viewModel = activity.viewModelLazy.value as ReportUserViewModel
                    // The back callback is rebuilt only on the first pass or when a different
                    // activity instance is composed, so the screen receives the same lambda object
                    // across recompositions.
                    val changed = composer.changedInstance(activity)
                    var action: Any? = composer.rememberedValue()
                    if (changed || action === empty) {
                        action = ActivityAction(activity, 16)
                        composer.updateRememberedValue(action)
                    }
                    Screens.reportUserScreen(viewModel, action as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            4 -> {
                val state = captured as ReadableState
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Reads the state's value each time the body runs, so the text shows the
                    // current ReportUserUiState contact's display name in the title style taken
                    // from the composition local.
                    TextViews.text(
                        (state.value as ReportUserUiState).contact.displayName, null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, (composer.consume(TextStylesLocal.local) as TextStyles).title, composer,
                        0, 0, 65534
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            5 -> {
                val fragment = captured as EventDetailsFragment
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // On API 33 and later the event comes through the compat helper and is null
                    // when the fragment has no arguments. On older versions the serializable
                    // stored under event_details is cast straight to Event.
                    val event: Event?
                    if (Build.VERSION.SDK_INT >= 33) {
                        val bundle = fragment.arguments
                        event = if (bundle != null) {
                            BundleCompatHelper.getEventDetails(bundle) as Event?
                        } else {
                            null
                        }
                    } else {
                        val bundle = fragment.arguments
                        val serializable = bundle?.getSerializable("event_details")
                        event = serializable as Event
                    }
                    // Separate group keys for the null and non-null paths keep the two content
                    // shapes apart in composition; both paths close with the single end(false)
                    // below.
                    if (event == null) {
                        composer.startReplaceGroup(1032050602)
                    } else {
                        composer.startReplaceGroup(1032050603)
                        val detailsViewModel = fragment.viewModel
                        // Loading details and participants is started from inside this composable
                        // body, but only on first composition or when the event changes.
                        var loadedEvent: Any? = composer.rememberedValue()
                        // The slot holds the last loaded event and is compared with equals, so an
                        // equal event passed as a new instance does not reload. Both loads run in
                        // the fragment view model's scope.
                        if (loadedEvent === empty || loadedEvent != event) {
                            detailsViewModel.viewModelScope.launch(block = LoadEventDetailsTask(event, detailsViewModel, null))
                            val participantsViewModel = fragment.viewModel
                            val id = event.id
                            participantsViewModel.viewModelScope.launch(
                                block = LoadParticipantsTask(participantsViewModel, id, null)
                            )
                            loadedEvent = event
                            composer.updateRememberedValue(loadedEvent)
                        }
                        // Three click handlers, EventDetailsAction with selectors 0, 1 and 2, are
                        // each cached in their own slot and rebuilt only when the fragment
                        // instance changes.
                        val changedZero = composer.changedInstance(fragment)
                        var actionZero: Any? = composer.rememberedValue()
                        if (changedZero || actionZero === empty) {
                            actionZero = EventDetailsAction(fragment, 0)
                            composer.updateRememberedValue(actionZero)
                        }
                        // Remembered slots are read back in call order, so the sequence of these
                        // remember blocks and state reads must be the same on every pass.
                        val loading = ComposeRuntime.collectState(fragment.viewModel.isLoading, composer, 0)
                        val changedOne = composer.changedInstance(fragment)
                        var actionOne: Any? = composer.rememberedValue()
                        if (changedOne || actionOne === empty) {
                            actionOne = EventDetailsAction(fragment, 1)
                            composer.updateRememberedValue(actionOne)
                        }
                        val changedTwo = composer.changedInstance(fragment)
                        var actionTwo: Any? = composer.rememberedValue()
                        if (changedTwo || actionTwo === empty) {
                            actionTwo = EventDetailsAction(fragment, 2)
                            composer.updateRememberedValue(actionTwo)
                        }
                        // The access check runs on every execution of the body and is not
                        // remembered.
                        val allowed = fragment.viewModel.accessManager.isAllowed()
                        // Both participant lists start as empty lists until their LiveData holds a
                        // value.
                        val participants =
                            LiveDataState.observeAsState(fragment.viewModel.participants, emptyList<Any>(), composer, 48)
                        val invitees =
                            LiveDataState.observeAsState(fragment.viewModel.invitees, emptyList<Any>(), composer, 48)
                        val changedFragment = composer.changedInstance(fragment)
                        var fragmentAction: Any? = composer.rememberedValue()
                        if (changedFragment || fragmentAction === empty) {
                            fragmentAction = FragmentAction(fragment, 12)
                            composer.updateRememberedValue(fragmentAction)
                        }
                        // This callback also captures the event, so it is rebuilt when either the
                        // fragment instance or the event changes.
                        val changedEvent = composer.changedInstance(fragment) or composer.changed(event)
                        var eventAction: Any? = composer.rememberedValue()
                        if (changedEvent || eventAction === empty) {
                            eventAction = PairAction(25, fragment, event)
                            composer.updateRememberedValue(eventAction)
                        }
                        // Arguments are positional: the three no-argument actions and the two
                        // single-argument actions must keep this order to reach the right
                        // handlers.
                        ComposeViews.eventDetailsScreen(
                            event, actionZero as () -> Unit, loading, actionOne as () -> Unit, actionTwo as () -> Unit,
                            allowed, participants, invitees, fragmentAction as (Any?) -> Unit,
                            eventAction as (Any?) -> Unit, composer, 0
                        )
                    }
                    // Closes whichever replace group was started above.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            6 -> {
                val activity = captured as EventListActivity
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val allViewModel = activity.viewModel
                    val allRepository = allViewModel.repository
                    // The three paging pipelines differ only in the source-factory selector (0, 1,
                    // 2) and the mediator status (ALL, PENDING, ATTENDING). All of them use the
                    // same repository's API and database and are built each time this body runs.
                    val allSourceFactory = EventPagingSourceFactory(allRepository, 0)
                    val allConfig = PageConfig(20, 0, false, 0, 0, 62)
                    val allMediator = EventsRemoteMediator(
                        allRepository.api as CoyoApiInterface,
                        allRepository.database as CoyoMemoryDatabase,
                        EventStatus.ALL
                    )
                    // The flow is cached against the view model, then wrapped by FlowTransform
                    // before being collected into paging items for the composer.
                    val allFlow = PagingCache.cachedIn(
                        PagedFlow(SuspendingSourceFactory(allSourceFactory, null), allConfig, allMediator).flow,
                        allViewModel
                    )
                    val allEvents = PagingItems.collect(FlowTransform(allFlow, 1), composer)
                    val pendingViewModel = activity.viewModel
                    val pendingRepository = pendingViewModel.repository
                    val pendingSourceFactory = EventPagingSourceFactory(pendingRepository, 1)
                    val pendingConfig = PageConfig(20, 0, false, 0, 0, 62)
                    val pendingMediator = EventsRemoteMediator(
                        pendingRepository.api as CoyoApiInterface,
                        pendingRepository.database as CoyoMemoryDatabase,
                        EventStatus.PENDING
                    )
                    val pendingFlow = PagingCache.cachedIn(
                        PagedFlow(SuspendingSourceFactory(pendingSourceFactory, null), pendingConfig, pendingMediator).flow,
                        pendingViewModel
                    )
                    val pendingEvents = PagingItems.collect(FlowTransform(pendingFlow, 1), composer)
                    val attendingViewModel = activity.viewModel
                    val attendingRepository = attendingViewModel.repository
                    val attendingSourceFactory = EventPagingSourceFactory(attendingRepository, 2)
                    val attendingConfig = PageConfig(20, 0, false, 0, 0, 62)
                    val attendingMediator = EventsRemoteMediator(
                        attendingRepository.api as CoyoApiInterface,
                        attendingRepository.database as CoyoMemoryDatabase,
                        EventStatus.ATTENDING
                    )
                    val attendingFlow = PagingCache.cachedIn(
                        PagedFlow(
                            SuspendingSourceFactory(attendingSourceFactory, null), attendingConfig, attendingMediator
                        ).flow,
                        attendingViewModel
                    )
                    val attendingEvents = PagingItems.collect(FlowTransform(attendingFlow, 1), composer)
                    val loading = ComposeRuntime.collectState(activity.viewModel.isLoading, composer, 0)
                    // A missing extra reads as false, so the invite list is hidden unless the
                    // launching intent asks for it.
                    val showInviteList = activity.intent.getBooleanExtra("showEventsInviteList", false)
                    // EventListContent receives the three paged lists, the intent flag and the
                    // loading state, and is remembered under a fixed key before being rendered
                    // inside the app theme.
                    Themes.appTheme(
                        false,
                        ComposableLambdas.remember(
                            1738829088,
                            EventListContent(activity, allEvents, pendingEvents, attendingEvents, showInviteList, loading),
                            composer
                        ),
                        composer, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            7 -> {
                val viewModel = captured as EventListViewModel
                val status = p1 as EventStatus
                // A null event does nothing; otherwise the status update is launched in the view
                // model's scope with the status from p1.
                val event = p2 as Event?
                if (event != null) {
                    viewModel.viewModelScope.launch(block = UpdateEventStatusTask(viewModel, event, status, null))
                }
                result
            }
            8 -> {
                val fragment = captured as GalleryFragment
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val uiState = fragment.viewModel.uiState
                    val uiStateValue = LiveDataState.observeAsState(uiState, uiState.d(), composer, 0)
                    val formatter = fragment.imageUrlFormatter
                    // Images and selected images are passed as the states' current values, so this
                    // body reads them again whenever it runs.
                    val images = ComposeRuntime.collectState(fragment.viewModel.images, composer, 0).value as List<*>
                    val selectedImages =
                        ComposeRuntime.collectState(fragment.viewModel.selectedImages, composer, 0).value as List<*>
                    // Five handlers are cached, alternating GalleryAction and GalleryItemAction
                    // with selectors 0, 0, 1, 1, 2. Each is rebuilt only when the fragment
                    // instance changes, and galleryScreen takes them in the same interleaved
                    // order.
                    val changedZero = composer.changedInstance(fragment)
                    var actionZero: Any? = composer.rememberedValue()
                    if (changedZero || actionZero === empty) {
                        actionZero = GalleryAction(fragment, 0)
                        composer.updateRememberedValue(actionZero)
                    }
                    val changedItemZero = composer.changedInstance(fragment)
                    var itemActionZero: Any? = composer.rememberedValue()
                    if (changedItemZero || itemActionZero === empty) {
                        itemActionZero = GalleryItemAction(fragment, 0)
                        composer.updateRememberedValue(itemActionZero)
                    }
                    val changedOne = composer.changedInstance(fragment)
                    var actionOne: Any? = composer.rememberedValue()
                    if (changedOne || actionOne === empty) {
                        actionOne = GalleryAction(fragment, 1)
                        composer.updateRememberedValue(actionOne)
                    }
                    val changedItemOne = composer.changedInstance(fragment)
                    var itemActionOne: Any? = composer.rememberedValue()
                    if (changedItemOne || itemActionOne === empty) {
                        itemActionOne = GalleryItemAction(fragment, 1)
                        composer.updateRememberedValue(itemActionOne)
                    }
                    val changedTwo = composer.changedInstance(fragment)
                    var actionTwo: Any? = composer.rememberedValue()
                    if (changedTwo || actionTwo === empty) {
                        actionTwo = GalleryAction(fragment, 2)
                        composer.updateRememberedValue(actionTwo)
                    }
                    Screens.galleryScreen(
                        images, actionZero as () -> Unit, itemActionZero as (Any?) -> Unit, selectedImages,
                        actionOne as () -> Unit, itemActionOne as (Any?) -> Unit, actionTwo as () -> Unit, formatter,
                        uiStateValue, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            9 -> {
                val content = captured as ComposableLambda
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Runs the wrapped lambda with flags 0 whenever this wrapper is not skipped.
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            10 -> {
                val state = captured as ContentState
                val composer = p1 as CompositionComposer
                // There is no skip check here: p2 is ignored and changedFlags(1) is passed, so
                // contentView makes the decision itself; type 11 does the same for hostContent.
                ContentViews.contentView(state, composer, ComposeRuntime.changedFlags(1))
                result
            }
            11 -> {
                val state = captured as HostState
                val composer = p1 as CompositionComposer
                HostViews.hostContent(state, composer, ComposeRuntime.changedFlags(1))
                result
            }
            12 -> {
                val launcher = captured as ImageViewerLauncher
                val images = p1 as List<*>
                val index = p2 as Int
                // Same as type 0, except the launcher is captured directly instead of being read
                // from an adapter.
                launcher.open(index, images)
                result
            }
            // Types 13, 14 and 18 repeat this pattern for fragments that own their own launcher.
            13 -> {
                val fragment = captured as PostListFragment
                val images = p1 as List<*>
                val index = p2 as Int
                fragment.imageViewerLauncher.open(index, images)
                result
            }
            14 -> {
                val fragment = captured as PostDetailFragment
                val images = p1 as List<*>
                val index = p2 as Int
                fragment.imageViewerLauncher.open(index, images)
                result
            }
            15 -> {
                val editor = captured as PollEditor
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Builds a row node by hand: the measure policy comes from start arrangement
                    // and vertical centering, and the modifier is padded by 8. The children are an
                    // icon, an 8-wide spacer and the title.
                    val alignment = Alignments.centerVertically
                    val arrangement = Arrangements.start
                    val spacing = 8f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(modifier, spacing)
                    val measurePolicy = RowPolicies.measurePolicy(arrangement, alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = NodeUpdaters.nodeFactory
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and only its values are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeValue(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposeRuntime.setNodeValue(composer, localMap, NodeUpdaters.setLocalMap)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    // The key hash is written only on insertion or when the stored value differs
                    // from the current one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.setNodeValue(composer, materialized, NodeUpdaters.setModifier)
                    // The poll icon is drawn at size 24 in the default color, with a fixed content
                    // description.
                    val pollIcon = PainterResources.painter(2131231282, composer, 6)
                    val iconColor = ColorValues.defaultColor
                    IconViews.icon(
                        pollIcon, "Poll Icon", androidx.compose.foundation.layout.c_2.g(modifier, 24f), iconColor,
                        composer, 3504, 0
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
                    val formatArgs = arrayOfNulls<Any>(0)
                    // editor is cast to ResourceStrings to read the title, so the PollEditor
                    // instance must also be a ResourceStrings or the cast fails.
                    val title = (editor as ResourceStrings).getString(2131952814, formatArgs)
                    val bodyStyle = (composer.consume(TextStylesLocal.local) as TextStyles).body
                    val fontSize = ComposeViews.sp(15)
                    val lineHeight = ComposeViews.sp(20)
                    val weight = FontWeightValue(400)
                    // The text color argument is the icon's default color, while the copied body
                    // style gets a color resource, 15 sp font size, 20 sp line height and weight
                    // 400.
                    TextViews.text(
                        title, null, iconColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        Style.copy(
                            bodyStyle, ColorResources.color(2131099752, composer), fontSize, weight, 0L, lineHeight,
                            null, 16646136
                        ),
                        composer, 384, 0, 65530
                    )
                    // true closes the reusable node opened by startReusableNode above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            16 -> {
                val dialog = captured as DatePickerDialog
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val calendarIcon = PainterResources.painter(2131230925, composer, 6)
                    val iconModifier = androidx.compose.foundation.layout.c_2.g(modifier, 24f)
                    // The handler that shows the dialog is rebuilt only when a different dialog
                    // instance is captured.
                    val changed = composer.changedInstance(dialog)
                    var showDialog: Any? = composer.rememberedValue()
                    if (changed || showDialog === empty) {
                        showDialog = n0_2(dialog, 27)
                        composer.updateRememberedValue(showDialog)
                    }
                    // The click modifier wraps the 24-size icon modifier, so tapping anywhere on
                    // the icon opens the date picker.
                    IconViews.icon(
                        calendarIcon, "Select Date",
                        androidx.compose.foundation.a_2.e(iconModifier, false, null, showDialog as () -> Unit, 7),
                        0L, composer, 48, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            17 -> {
                val state = captured as ObservedState
                val composer = p1 as CompositionComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val expandIcon = PainterResources.painter(2131231041, composer, 6)
                    var toggle: Any? = composer.rememberedValue()
                    // Unlike the other remembered handlers, this toggle is created only on first
                    // composition and is not rebuilt if a different state object is captured
                    // later.
                    if (toggle === empty) {
                        toggle = StateToggle(state, 6)
                        composer.updateRememberedValue(toggle)
                    }
                    IconViews.icon(
                        expandIcon, "Expand",
                        androidx.compose.foundation.a_2.e(modifier, false, null, toggle as () -> Unit, 7),
                        0L, composer, 48, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                result
            }
            18 -> {
                val fragment = captured as MessageListFragment
                val images = p1 as List<*>
                val index = p2 as Int
                fragment.imageViewerLauncher.open(index, images)
                result
            }
            else -> {
                val holder = captured as ParametersHolder
                val key = p1 as String
                val values = p2 as List<String>
                // Fallback for any type outside 0 to 18: p1 is a key and p2 its values, and all
                // the values are appended to the holder's builder.
                holder.builder.appendAll(key, values)
                result
            }
        }
    }
}

/*
 * Runs the screen for one chat channel. It reads the channel id from the launching intent, and
 * onCreate builds the chat box, message list, mention suggestions and upload list, then wires each
 * ChatViewModel LiveData and an Rx stream of pending uploads to small handler objects that call
 * back into the activity. User actions go the other way: clicks reach handlers built from this
 * activity, and those handlers call the view model. Voice recording uses one lazily created
 * MediaRecorder, shared by startRecording, stopRecording, onPause and a destroy observer. binding
 * and the lateinit managers must be set before any method reads them, which for binding means
 * onCreate must run first.
 */
package app.channel

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.datastore.preferences.protobuf.j0
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CallbackAdapter
import app.channels.ChannelCallback
import app.channels.ChannelNavigator
import app.channels.ContactClickListener
import app.channels.UploadClickListener
import app.channels.UrlClickListener
import app.data.model.ChannelAttachment
import app.data.model.ContactEntity
import app.data.model.FileUpload
import app.data.relations.ChannelWithContacts
import app.files.FileHelper
import app.i18n.model.TranslatableString
import app.channels.ObserverAdapter
import app.logging.Logger
import app.managers.AttachmentManager
import app.managers.DraftManager
import app.sync.FileTransferManager
import app.managers.PermissionManager
import app.managers.RecordingManager
import app.mapping.UploadListMapper
import app.navigation.UrlNavigator
import app.result.PickerContract
import app.sync.ModelSyncer
import app.ui.actions.ClickAction
import app.ui.binding.ChannelBinding
import app.ui.decoration.SpacingItemDecoration
import app.ui.listeners.ClickListenerAdapter
import app.ui.navigation.NavigationClickListener
import app.ui.views.ActionClickListener
import app.ui.views.ButtonClickAction
import app.ui.views.ChatBoxTextWatcher
import app.ui.views.InputCommitContentListener
import app.ui.views.RecordingClickListener
import app.ui.views.ResultCallback
import app.ui.views.defaultTypeface
import app.ui.views.dpToPx
import app.ui.views.hideIf
import app.ui.views.hideKeyboard
import app.ui.views.selectableBackgroundResource
import app.ui.views.showIf
import app.util.ContactUtils
import app.util.SendClickListener
import app.util.combineTranslations
import app.util.debounce
import app.util.toPixels
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.paging.UIPagedListState
import io.noties.markwon.editor.MarkwonEditorTextWatcher
import io.reactivex.BackpressureStrategy
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ChatItem
import com.quaranix.messenger.android.R

/**
 * Subclasses must implement initializeLayout and may override channelType and onChannelLoaded. The
 * listener interfaces route upload retries, link opens, attachment deletion and contact clicks
 * from adapters back into this screen.
 */
abstract class ChannelActivity :
    BaseActivity(),
    PluginSetupCoroutine,
    UrlClickListener,
    ItemClickCallback,
    DeletionAdapter,
    UploadClickListener,
    ContactClickListener {
    /**
     * requireNotNull throws IllegalArgumentException the first time this is read if the intent has
     * no channel id extra. onCreate reads it at once, so such a launch fails during creation.
     */
    val channelId: String by lazy {
        requireNotNull(intent.getStringExtra(Constants.CHANNEL_ID))
    }

    /**
     * The view model is scoped to the activity by the viewModels() delegate, so it outlives
     * configuration changes while the views are rebuilt.
     */
    val viewModel: ChatViewModel by viewModels()

    private var loadJob: Job? = null
    /**
     * Set from the loaded channel in onChannelLoaded. A null flag counts as false.
     */
    protected var isFlagged: Boolean = false

    /**
     * Group is the default kind of channel. Subclasses for other kinds override it.
     */
    open val channelType: ChannelType = ChannelType.GROUP

    /**
     * Only onChannelLoaded writes this. It is true only when a membership exists and its role
     * equals 1. A channel loaded without membership leaves it false.
     */
    var isChannelOwner: Boolean = false
        private set

    /**
     * Both names refer to the same adapter object, so setting senderNames here and members on
     * messagesAdapter both change what one list shows.
     */
    val messageAdapter: MessageListAdapter by lazy {
        messagesAdapter
    }

    /** RecyclerView layout manager for the message list. */
    private val messageLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * onCreate gives this observer the view model, a starting scroll mode and a scroll listener on
     * the message list. stopRecording later switches it to scroll to the last message after a
     * recording is sent.
     */
    private val replyHelper: ChannelReadObserver by lazy {
        ChannelReadObserver(this)
    }

    /**
     * Created only when touched at the end of onCreate. Its constructor takes the activity, so it
     * must not be read before the activity exists.
     */
    private val sheetState: ChannelLiveDataObserver by lazy {
        ChannelLiveDataObserver(this)
    }

    /**
     * Its clicked function becomes the chat box's send handler, and onCreate hands it the view
     * model before any send can happen.
     */
    private val messageClickHandler: ItemAdapterBase by lazy {
        ItemAdapterBase()
    }

    private val channelStateObserver: ChannelStateObserver by lazy {
        ChannelStateObserver(this)
    }

    /**
     * Joins the unread-header decoration with a CommunityDao instance into one decoration, which
     * is added to the message list.
     */
    private val itemDecoration: HeaderDecorationContainer by lazy {
        HeaderDecorationContainer(this, UnreadHeaderDecoration(this), CommunityDao(this))
    }

    /**
     * Supplies the callback the chat box runs whenever the typed message text changes.
     */
    private val scrollHelper: ArrayListCallable by lazy {
        ArrayListCallable()
    }

    /** RecyclerView layout manager for the @-mention suggestion contact list shown above the chat box. */
    private val contactsLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Adapter for the mention suggestion list, which onCreate starts hidden.
     */
    private val contactsAdapter: ContactListCallable by lazy {
        ContactListCallable()
    }

    /**
     * The Lazy object is kept apart from the delegated property so the destroy observer can check
     * isInitialized and release a recorder only if one was ever created, instead of creating one
     * just to release it.
     */
    private val mediaRecorderLazy = lazy { MediaRecorder() }
    val mediaRecorder: MediaRecorder by mediaRecorderLazy

    /**
     * Paging state callbacks: loading dims the message list to half opacity, and both the empty
     * and filled states restore full opacity.
     */
    private val pagedListUIState by UIPagedListState(
        ::showLoadingState,
        ::showEmptyState,
        ::showFilledState,
    )

    /**
     * Inflated in onCreate. Reading it earlier, for example from a callback fired before
     * setContentView, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChannelBinding

    /**
     * Registered in onCreate, with results delivered to a CallbackAdapter holding this activity.
     */
    private var pickFileLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Reading any of these lateinit collaborators before it is assigned throws
     * UninitializedPropertyAccessException. onCreate itself reads modelSyncer and
     * notificationRemover, and onChannelLoaded reads contactUtils.
     */
    lateinit var fileTransferManager: FileTransferManager

    lateinit var channelNavigator: ChannelNavigator

    lateinit var attachmentManager: AttachmentManager

    lateinit var draftManager: DraftManager

    lateinit var recordingManager: RecordingManager

    lateinit var notificationRemover: NotificationRemover

    lateinit var modelSyncer: ModelSyncer

    lateinit var permissionManager: PermissionManager

    lateinit var contactUtils: ContactUtils

    /**
     * The click handlers are built when the activity object is constructed, before onCreate. They
     * capture only the activity, and the listeners set up in onCreate reuse them.
     */
    private val chooseFromGalleryClickHandler = ChannelActionFunction(this, 2)

    private val chooseFromFilesClickHandler =
        ChannelActionFunction(this, 3)

    private val chooseFileFromKeyboardHandler = ChannelHandler(this, 5)

    private val takePictureHandler = ChannelActionFunction(this, 4)

    private val startRecordingClickHandler =
        ChannelActionFunction(this, 5)

    private val stopRecordingClickHandler = ChannelHandler(this, 7)

    /**
     * Runs when the user dismisses the message being replied to, through the reply banner's remove
     * handler.
     */
    private val removeReplyHandler = ChannelActionFunction(this, 6)

    /**
     * Given to SendClickListener together with the chat box and its binding, so it runs after a
     * send click is handled.
     */
    private val sendButtonClickDoneHandler = ChannelActionFunction(this, 7)

    /**
     * Retries the given upload inside a coroutine started on the view model, so the click returns
     * without waiting for the retry.
     */
    final override fun onItemClick(upload: FileUpload) {
        val chatViewModel = viewModel
        chatViewModel.launch {
            chatViewModel.retryUpload(upload)
        }
    }

    /** Opens a URL; failures are passed to the view model's error handler. */
    final override fun openUrl(url: String) {
        try {
            app.navigation.UrlNavigator.openUrl(hostActivity, url)
        } catch (e: Exception) {
            viewModel.errorHandler.handleError(e)
        }
    }

    /**
     * Called with each loaded channel and its members. A channel whose isDeleted is true, or whose
     * contacts contactUtils finds to have no active members, makes the activity finish. A null
     * isDeleted is treated as not deleted.
     */
    open fun onChannelLoaded(channelWithContacts: ChannelWithContacts) {
        val channel = channelWithContacts.channel
        val contacts = channelWithContacts.contacts
        if (channel.isDeleted == true || !contactUtils.hasActiveMembers(contacts)) {
            finish()
        }

        // Lock the chat box when another member of the channel is blocked or inactive
        val chatBox = binding.chatBox
        val userPreferences = contactUtils.userPreferences
        // Example: with current user id "u1" and members u1 (active) and u2 (blocked), the result
        // is true. If the current user id is blank, no member can lock the box and the result is
        // false.
        val isLocked = contacts.any { contact ->
            !userPreferences.currentUserId.isBlank() &&
                contact.id != userPreferences.currentUserId &&
                (contact.isBlocked || !contact.isActive)
        }
        chatBox.isLocked = isLocked
        val chatBoxBinding = chatBox.binding
        chatBoxBinding.message.isEnabled = !isLocked
        chatBoxBinding.lockButton.showIf(isLocked)
        // The attach buttons stay hidden when the box is locked or when the feature set disables
        // file upload, whichever holds.
        chatBoxBinding.buttonLayout.hideIf(isLocked || chatBox.featureManager.features.isFileUploadDisabled())
        chatBoxBinding.sendButton.hideIf(isLocked)
        chatBoxBinding.startRecordingButton.hideIf(isLocked)

        // Others' messages are labelled with their names; a mention of one of them opens that member.
        messageAdapter.senderNames = contacts.associate { it.id to it.displayName }
        // Contacts without a linked contact object are dropped by mapNotNull, so mentions can only
        // open members that have one.
        messagesAdapter.members = contacts.mapNotNull { it.contact }
        // A changed display name can affect any row, so the whole list is redrawn rather than
        // single items.
        messageAdapter.notifyDataSetChanged()

        isFlagged = channelWithContacts.channel.isFlagged ?: false
        val membership = channelWithContacts.membership
        // With a null membership the second check is never reached, so a missing membership counts
        // as not owner.
        isChannelOwner = membership != null && membership.role == 1
    }

    /**
     * Handles results from the file, media and camera requests. Each successful path hands a Uri
     * to viewModel.saveFileToUpload.
     */
    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Called before the result code is checked, so even a cancelled picker or camera skips the
        // next lock.
        appLock.skipNextLock()
        // Non-OK results, cancellation included, go straight to the superclass and nothing is
        // queued.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        when (requestCode) {
            101 -> {
                // A missing Uri or a file without a resolvable path is ignored without any
                // message.
                val uri = data?.data
                if (uri != null) {
                    // The picked Uri is resolved to a local file, and that file's path is parsed
                    // back into a Uri for the upload queue. A parse failure is only logged and no
                    // upload is added.
                    val path = FileHelper.resolveFile(this, uri).path
                    if (path != null) {
                        try {
                            viewModel.saveFileToUpload(Uri.parse(path))
                        } catch (e: Exception) {
                            Logger.log("Uri could not be parsed")
                        }
                    }
                }
            }

            102 -> {
                if (data != null) {
                    // Multiple picks arrive in clipData. When it is missing, count becomes 0 and
                    // the single data Uri is used instead.
                    val count = data.clipData?.itemCount ?: 0
                    if (count > 0) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            // Each picked item is queued in clip order. Three selected files give
                            // three saveFileToUpload calls.
                            for (i in 0 until count) {
                                viewModel.saveFileToUpload(clipData.getItemAt(i).uri)
                            }
                        }
                    } else {
                        val uri = data.data
                        if (uri != null) {
                            viewModel.saveFileToUpload(uri)
                        }
                    }
                }
            }

            103 -> {
                // Only the path of the returned Uri is kept. It becomes a file Uri and is then
                // converted with FileHelper.toContentUri before queuing. Any exception along the
                // way is logged and the result is dropped.
                val path = data?.data?.path
                if (path != null) {
                    try {
                        val uri = Uri.fromFile(File(path))
                        viewModel.saveFileToUpload(FileHelper.toContentUri(this, uri))
                    } catch (e: Exception) {
                        Logger.log("Uri could not be parsed")
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sets up all views, listeners and observers. The order matters: binding is inflated before
     * any view is touched, and the launchers are registered while the activity is still being
     * created.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val channelViewModel = viewModel
        // channelId is read here first, so a launch without the channel id extra fails at this
        // point.
        j0.E(channelViewModel.loadChannel(channelId), ChannelCallback(channelViewModel, 21))
        // The recorder's native resources go with the screen (BaseActivity's onDestroy is final).
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && mediaRecorderLazy.isInitialized()) mediaRecorder.release()
        })

        // Activity result launchers must be registered before the activity reaches STARTED, which
        // is why this happens in onCreate and not later.
        pickFileLauncher = registerForActivityResult(PickerContract(2), CallbackAdapter(this, 16))

        viewModel.showSnackbar.observe(this, ObserverAdapter(1, ChannelHandler(this, 6)))

        // Every view access below depends on this inflation having run first.
        binding = ChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(NavigationClickListener(13, this, toolbar))
        binding.toolbarTitle.setOnClickListener(ClickListenerAdapter(this, 8))

        // Chat box
        val chatBox = binding.chatBox
        // The send click goes to messageClickHandler, which gets the view model on the next line
        // before the user can press send.
        chatBox.sendButtonClickHandler = messageClickHandler::clicked
        messageClickHandler.viewModel = viewModel
        chatBox.onMessageTextChanged = scrollHelper.onChatBoxTextChanged
        // The activity is given to the chat box as its scope.
        chatBox.scope = this
        chatBox.setGravity(Gravity.CENTER_HORIZONTAL)
        chatBox.setBackgroundColor(chatBox.context.getColor(R.color.chat_box_background))
        // Content committed from the keyboard, such as inserted images, is routed to the keyboard
        // file handler.
        chatBox.inputCommitContentListener = InputCommitContentListener(chooseFileFromKeyboardHandler)
        val chatBoxBinding = chatBox.binding
        val buttonLayout = chatBoxBinding.buttonLayout
        chatBox.setGravity(Gravity.BOTTOM or Gravity.START)
        buttonLayout.visibility =
            if (chatBox.featureManager.features.isFileUploadDisabled()) View.GONE else View.VISIBLE
        // The buttons start in EmptyInputButtonsState when the input holds no text and in
        // TextInputButtonsState otherwise. The toggle and the three attach buttons read their
        // visibility from this state.
        val initialState =
            if (chatBox.messageText.length == 0) {
                EmptyInputButtonsState
            } else {
                TextInputButtonsState
            }
        // Each attach action wraps one of the handlers created at construction.
        val chooseFromGallery = ButtonClickAction(0, chooseFromGalleryClickHandler)
        val chooseFromFiles = ButtonClickAction(1, chooseFromFilesClickHandler)
        val takePicture = ButtonClickAction(2, takePictureHandler)

        // Expandable attachment buttons
        buttonLayout.state = initialState
        val buttonsBinding = buttonLayout.binding
        val toggleButton = buttonsBinding.toggleButton
        toggleButton.setBackgroundResource(toggleButton.selectableBackgroundResource())
        toggleButton.setImageResource(R.drawable.chat_toggle)
        toggleButton.visibility = buttonLayout.state.toggleVisibility
        toggleButton.setOnClickListener(ClickListenerAdapter(buttonLayout, 9))
        val filesButton = buttonsBinding.filesButton
        filesButton.setBackgroundResource(filesButton.selectableBackgroundResource())
        filesButton.setImageResource(R.drawable.chat_files)
        filesButton.visibility = buttonLayout.state.buttonVisibility
        filesButton.setOnClickListener(ClickListenerAdapter(chooseFromFiles, 10))
        // The files, camera and gallery buttons are added to the layout's button list in that
        // order.
        val buttons = buttonLayout.buttons
        buttons.add(filesButton)
        val cameraButton = buttonsBinding.cameraButton
        cameraButton.setBackgroundResource(cameraButton.selectableBackgroundResource())
        cameraButton.setImageResource(R.drawable.chat_camera)
        cameraButton.visibility = buttonLayout.state.buttonVisibility
        cameraButton.setOnClickListener(ClickListenerAdapter(takePicture, 11))
        buttons.add(cameraButton)
        val galleryButton = buttonsBinding.galleryButton
        galleryButton.setBackgroundResource(galleryButton.selectableBackgroundResource())
        galleryButton.setImageResource(R.drawable.chat_gallery)
        galleryButton.visibility = buttonLayout.state.buttonVisibility
        galleryButton.setOnClickListener(ClickListenerAdapter(chooseFromGallery, 12))
        buttons.add(galleryButton)

        // The mic icon stays hidden until showRecording(true) shows it.
        chatBoxBinding.mic.visibility = View.GONE
        val recordingIndicator = chatBoxBinding.recordingIndicator
        recordingIndicator.setBackgroundResource(recordingIndicator.selectableBackgroundResource())
        val chronometer = chatBoxBinding.recordingChronometer
        chronometer.setTextColor(chronometer.context.getColor(R.color.chat_recording_text))
        chronometer.gravity = Gravity.CENTER_VERTICAL

        // Message input
        val messageInput = chatBoxBinding.message
        // The input uses the chat box's listener, so committed keyboard content follows the same
        // path as set above.
        messageInput.setCommitContentListener(chatBox.inputCommitContentListener)
        val inputBackground = GradientDrawable()
        inputBackground.setShape(GradientDrawable.RECTANGLE)
        // A 19 dp corner radius on a box at least 40 dp tall rounds each end almost into a half
        // circle, since 2 × 19 = 38.
        inputBackground.setCornerRadius(dpToPx(19).toFloat())
        inputBackground.setColor(ResourcesCompat.getColor(messageInput.resources, R.color.chat_input_background, null))
        messageInput.background = inputBackground
        messageInput.setHint(R.string.chat_message_hint)
        messageInput.setTextAppearance(R.style.ChatText)
        messageInput.typeface = messageInput.defaultTypeface()
        messageInput.inputType = 213073
        messageInput.minHeight = dpToPx(40)
        messageInput.gravity = Gravity.CENTER_VERTICAL
        // Two text watchers are attached: the chat box watcher first, then the Markwon editor
        // watcher.
        messageInput.addTextChangedListener(ChatBoxTextWatcher(chatBox, 0))
        app.contacts.attachMentionPopup(this, messageInput)
        val markwonEditor = chatBox.markwonEditor
        val executorService = Executors.newCachedThreadPool()
        // Markwon pre-renders the markdown styling on the executor's threads and applies it back
        // to the input, so styling does not block typing on the main thread.
        messageInput.addTextChangedListener(
            MarkwonEditorTextWatcher.withPreRender(markwonEditor, executorService, messageInput),
        )

        val recordingHint = chatBoxBinding.recordingHint
        recordingHint.minHeight = dpToPx(40)
        val hintBackground = GradientDrawable()
        hintBackground.setShape(GradientDrawable.RECTANGLE)
        hintBackground.setCornerRadius(dpToPx(19).toFloat())
        hintBackground.setColor(recordingHint.resources.getColor(R.color.chat_input_background, null))
        recordingHint.background = hintBackground
        recordingHint.visibility = View.GONE
        recordingHint.gravity = Gravity.CENTER_HORIZONTAL
        recordingHint.text = recordingHint.resources.getString(R.string.chat_recording_hint)
        recordingHint.setTextAppearance(R.style.ChatText)
        recordingHint.typeface = recordingHint.resources.getFont(R.font.chat_hint_font)
        recordingHint.textAlignment = View.TEXT_ALIGNMENT_CENTER
        recordingHint.setTextColor(recordingHint.context.getColor(R.color.chat_hint_text))
        // Tapping the recording hint and tapping the stop button both go to the stop-recording
        // handler.
        recordingHint.setOnClickListener(RecordingClickListener(stopRecordingClickHandler, 1))

        // The input starts empty with send disabled. showUploads later enables send once there is
        // text or a finished upload.
        chatBox.setInputText("")
        val sendButton = chatBoxBinding.sendButton
        sendButton.isEnabled = false
        sendButton.setBackgroundResource(sendButton.selectableBackgroundResource())
        sendButton.setOnClickListener(SendClickListener(chatBoxBinding, chatBox, sendButtonClickDoneHandler))
        val startRecordingButton = chatBoxBinding.startRecordingButton
        // Hidden here. showRecording and stopRecording show it again unless the chat box is
        // locked.
        startRecordingButton.visibility = View.GONE
        startRecordingButton.isEnabled = true
        startRecordingButton.setBackgroundResource(startRecordingButton.selectableBackgroundResource())
        startRecordingButton.setOnClickListener(ActionClickListener(0, startRecordingClickHandler))
        val stopRecordingButton = chatBoxBinding.stopRecordingButton
        stopRecordingButton.setOnClickListener(RecordingClickListener(stopRecordingClickHandler, 0))
        stopRecordingButton.visibility = View.GONE
        stopRecordingButton.isEnabled = true
        stopRecordingButton.setBackgroundResource(stopRecordingButton.selectableBackgroundResource())

        // Contact suggestions list
        val contactSuggestions = binding.contactSuggestions
        contactSuggestions.visibility = View.GONE
        contactSuggestions.setBackgroundColor(contactSuggestions.context.getColor(R.color.chat_list_background))
        contactSuggestions.layoutManager = contactsLayoutManager
        // Adds 4 dp of spacing around the suggestion rows.
        contactSuggestions.addItemDecoration(SpacingItemDecoration(0, toPixels(4), true))
        contactSuggestions.adapter = contactsAdapter

        // Message list
        val messages = binding.messages
        messages.setBackgroundColor(messages.context.getColor(R.color.chat_list_background))
        messages.layoutManager = messageLayoutManager
        messages.adapter = messageAdapter
        messages.addItemDecoration(itemDecoration)
        // Zero change and move durations make updated rows swap in place, without the default
        // animator's cross-fade and slide.
        messages.itemAnimator?.apply {
            changeDuration = 0L
            moveDuration = 0L
        }

        // Scroll-to-bottom button
        val scrollToBottom = binding.scrollToBottom
        val onClickHandler = ChannelActionFunction(this, 16)
        scrollToBottom.setBackgroundResource(scrollToBottom.selectableBackgroundResource())
        // Padding is 11 on the top, left and right and 10 on the bottom, each converted with
        // toPixels.
        scrollToBottom.setPadding(toPixels(11), toPixels(11), toPixels(11), toPixels(10))
        scrollToBottom.isClickable = true
        scrollToBottom.setOnClickListener(ClickAction(onClickHandler, 5))
        val scrollButtonResources = scrollToBottom.resources
        val cornerRadius = dpToPx(14).toFloat()
        val strokeWidth = dpToPx(1)
        val scrollButtonBackground = GradientDrawable()
        scrollButtonBackground.setShape(GradientDrawable.RECTANGLE)
        // GradientDrawable reads the radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. Only the top-left and bottom-left corners are rounded, giving a tab that is
        // square on its right edge.
        scrollButtonBackground.setCornerRadii(
            floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius),
        )
        scrollButtonBackground.setColor(scrollButtonResources.getColor(R.color.chat_box_background, null))
        scrollButtonBackground.setStroke(strokeWidth, scrollButtonResources.getColor(R.color.chat_button_stroke, null))
        scrollToBottom.background = scrollButtonBackground
        // canScrollVertically(1) checks for more content below, so the button shows only when the
        // list is not at its bottom.
        scrollToBottom.visibility = if (binding.messages.canScrollVertically(1)) View.VISIBLE else View.GONE

        // Removing the reply banner runs removeReplyHandler.
        binding.replyingToMessage.setRemoveReplyingToMessageClickHandler { removeReplyHandler() }

        // Scroll handling of the message list
        val stateSet = replyHelper
        val activity = stateSet.activity
        stateSet.viewModel = viewModel
        // A new screen starts by scrolling to the first unread message.
        stateSet.scrollMode = ScrollMode.SCROLL_TO_FIRST_UNREAD_MESSAGE
        // The extra ScrollModeObserver is attached only on a fresh start, with no saved state, so
        // a recreated screen does not run it again.
        if (savedInstanceState == null) {
            j0.D(stateSet.viewModel.messageList, activity, ScrollModeObserver(stateSet, 1))
        }
        stateSet.viewModel.messageList.observe(activity, ScrollModeObserver(stateSet, 0))
        activity.binding.messages.addOnScrollListener(stateSet.scrollListener)

        // Each stream is observed with this activity as the lifecycle owner, so LiveData stops
        // delivering once the activity is destroyed.
        modelSyncer.syncState.observe(this, ObserverAdapter(1, ChannelHandler(this, 15)))
        viewModel.sendMessageResult.observe(this, ObserverAdapter(1, ChannelHandler(this, 16)))
        viewModel.messageList.observe(this, ObserverAdapter(1, ChannelHandler(this, 17)))
        // Attachment updates go straight to the message adapter without a handler object.
        viewModel.attachments.observe(this) { messageAdapter.attachments = it }
        viewModel.channelInfo(channelId).observe(this, ObserverAdapter(1, ChannelHandler(this, 18)))
        viewModel.loadChannel(channelId).observe(this, ObserverAdapter(1, ChannelHandler(this, 19)))
        viewModel.errorHandler.errors.observe(this, ObserverAdapter(1, ChannelHandler(this, 1)))

        // Pending attachment and file uploads of this channel
        val uploadsViewModel = viewModel
        // Uploads for this channel from the DAO are mapped to a list, repeated equal lists are
        // dropped, and bursts are debounced by 150 ms. The work runs on the IO scheduler and
        // results are delivered on the main scheduler. Example: three DAO emissions within 100 ms
        // yield only the last list, 150 ms after it.
        val attachmentUploads = uploadsViewModel.attachmentRepository.dao
            .observeAttachmentUploads(channelId)
            .map(CallbackAdapter(UploadListMapper(14), 25))
            .distinctUntilChanged()
            .debounce(150L, TimeUnit.MILLISECONDS)
            .subscribeOn(uploadsViewModel.ioScheduler)
            .observeOn(uploadsViewModel.mainScheduler)
            .toFlowable(BackpressureStrategy.LATEST)
        // fromPublisher subscribes only while an observer is active. LATEST backpressure keeps the
        // newest list if the main thread lags, and a second 150 ms debounce runs before the
        // handler is called.
        LiveDataReactiveStreams.fromPublisher(attachmentUploads)
            .debounce(150L)
            .observe(this, ObserverAdapter(1, ChannelHandler(this, 2)))

        viewModel.sendFailed.observe(this, ObserverAdapter(1, ChannelHandler(this, 3)))
        viewModel.isRecording.observe(this, ObserverAdapter(1, ChannelHandler(this, 4)))
        viewModel.loading.observe(this, ObserverAdapter(1, ChannelHandler(this, 8)))
        viewModel.scrollToFirstUnreadMessage.observe(this, ObserverAdapter(1, ChannelHandler(this, 10)))
        viewModel.userSeenMessage.observe(this, ObserverAdapter(1, ChannelHandler(this, 14)))
        notificationRemover.remove()

        // Accessing the lazy properties creates the observers
        sheetState
        channelStateObserver
    }

    /**
     * Leaving the foreground in the middle of a recording cancels it rather than sending a partial
     * message. A null isRecording counts as not recording.
     */
    final override fun onPause() {
        super.onPause()
        if (viewModel.isRecording.value == true) {
            stopRecording(true)
        }
    }

    /**
     * Forwards the result to the superclass first, then reports the audio permission to the view
     * model.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            AUDIO_PERMISSION_REQUEST_CODE -> {
                // For the audio request, true is posted only when the first result is granted. An
                // empty result array, as from an interrupted request, posts nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.audioPermissionGranted.postValue(true)
                }
            }

            else -> {
                // Any other request code posts false.
                viewModel.audioPermissionGranted.postValue(
                    false,
                )
            }
        }
    }

    /**
     * Closes the keyboard, then loads four translated texts for a dialog. true picks the leave
     * texts with a leave button. false picks the email notification texts with an OK button.
     * Cancel is always the fourth text.
     */
    fun updateTitle(isEnabled: Boolean) {
        val chatBox = binding.chatBox
        chatBox.hideKeyboard()
        val title = if (isEnabled) R.string.chat_leave else R.string.chat_email_notifications
        val message = if (isEnabled) R.string.chat_leave_message else R.string.chat_email_notifications_message
        val confirm = if (!isEnabled) R.string.chat_ok else R.string.chat_leave
        // The combined translations arrive together as one LiveData value, and the handler is
        // called with them.
        combineTranslations(
            viewModel.translations,
            TranslatableString(emptyArray(), title),
            TranslatableString(emptyArray(), message),
            TranslatableString(emptyArray(), confirm),
            TranslatableString(emptyArray(), R.string.chat_cancel),
        ).observe(this, ObserverAdapter(1, ChannelHandler(this, 11)))
    }

    override fun onContactClick(contact: ContactEntity) = openContact(contact)

    /**
     * Opens the contact's profile through the navigator. If that throws, the exception is not
     * rethrown and a handler is attached to viewModel.contactNotFound instead.
     */
    fun openContact(contact: ContactEntity) {
        try {
            navigator.openContactProfile(contact.id, true)
        } catch (e: Exception) {
            viewModel.contactNotFound.observe(this, ObserverAdapter(1, ChannelHandler(this, 13)))
        }
    }

    fun downloadAttachment(attachment: ChannelAttachment) {
        // The EMPTY placeholder is skipped, so rows without a real attachment start no transfer.
        if (attachment != ChannelAttachment.EMPTY) {
            val downloader = viewModel.attachmentDownloader
            val result = MutableLiveData<Unit>()
            downloader.transferQueue.download(attachment.id)
            // The result is set right after the download is queued, so it marks the queueing, not
            // the finished download.
            result.value = Unit
            j0.D(result, this, ResultCallback(5))
        }
    }

    fun saveAttachment(attachment: ChannelAttachment) {
        if (attachment != ChannelAttachment.EMPTY) {
            // Saving is skipped for the EMPTY placeholder in the same way.
            j0.E(viewModel.attachmentDownloader.save(attachment), ResultCallback(3))
        }
    }

    abstract fun initializeLayout()

    /**
     * The string resource is translated through LiveData, so the snackbar appears when the
     * translation arrives, not during this call.
     */
    fun showSnackbar(message: Int) {
        viewModel.translations.translate(message)
            .observe(this, ObserverAdapter(1, ChannelHandler(this, 0)))
    }

    /**
     * First restores the normal chat box: input shown, mic and hint hidden, send hidden, start
     * shown only when the box is not locked. Then it stops the recorder. cancel=true discards the
     * recording. Otherwise the recording is sent and the list is set to scroll to the last
     * message.
     */
    fun stopRecording(cancel: Boolean) {
        val chatBox = binding.chatBox
        val chatBoxBinding = chatBox.binding
        chatBoxBinding.recordingHint.visibility = View.GONE
        chatBoxBinding.message.visibility = View.VISIBLE
        chatBoxBinding.mic.visibility = View.GONE
        chatBoxBinding.buttonLayout.visibility =
            if (chatBox.featureManager.features.isFileUploadDisabled()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        chatBoxBinding.startRecordingButton.visibility = if (chatBox.isLocked) View.GONE else View.VISIBLE
        chatBoxBinding.stopRecordingButton.visibility = View.GONE
        chatBoxBinding.sendButton.visibility = View.GONE
        chatBoxBinding.recordingChronometer.stop()
        // Reading mediaRecorder creates the recorder if none exists yet. MediaRecorder.stop throws
        // a RuntimeException when no valid audio was captured. Any exception here, including one
        // from the view model calls, shows a failure snackbar and resets the recorder so it can be
        // configured again.
        try {
            mediaRecorder.stop()
            if (cancel) {
                viewModel.cancelRecording()
                // Returning here skips both the send and the scroll mode change.
                return
            }
            viewModel.sendRecording()
            replyHelper.scrollMode = ScrollMode.SCROLL_TO_LAST_MESSAGE
        } catch (e: Exception) {
            showSnackbar(R.string.chat_recording_failed)
            mediaRecorder.reset()
        }
    }

    /** The activity that opens links and contacts for this screen. */
    val hostActivity: ChannelActivity get() = this

    /** The app lock: coming back from a picker or the camera does not ask to unlock. */
    val appLock = AppLock()

    /** The system photo picker; the picked image is queued as an upload. */
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) viewModel.saveFileToUpload(uri)
        }

    /** The chat box's attach buttons. */
    val attachmentMenu: AttachmentMenu get() = AttachmentMenu(binding.chatBox.binding.buttonLayout)

    /**
     * All the factories below are built lazily from this one component. Each ChannelFactory
     * property holds its own instance.
     */
    private val activityComponent by lazy { ChannelActivityComponent(SingletonComponent()) }
    val attachmentUploadsAdapterFactory by lazy { AttachmentUploadsAdapterFactory(activityComponent) }
    val messagesAdapterFactory by lazy { ChannelFactory(activityComponent) }
    val channelScrollerFactory by lazy { ChannelFactory(activityComponent) }
    val channelReadPutterFactory by lazy { ChannelFactory(activityComponent) }
    val sendButtonClickedHandlerFactory by lazy { ChannelFactory(activityComponent) }

    /** Scrolls the message list (built by ChannelActionFunction 10). */
    val channelScroller: ChannelScroller by lazy { ChannelActionFunction(this, 10).invoke() as ChannelScroller }

    /** Marks the chat as read (built by ChannelActionFunction 11). */
    val channelReadPutter: ChannelReadPutter by lazy { ChannelActionFunction(this, 11).invoke() as ChannelReadPutter }

    /** The full message adapter (built by ChannelActionFunction 8), which marks messages being deleted. */
    val messagesAdapter: MessagesAdapter by lazy { ChannelActionFunction(this, 8).invoke() as MessagesAdapter }

    /**
     * Built on the first showUploads call, which also attaches it to the uploads list.
     */
    private val uploadsAdapter: AttachmentUploadsAdapter by lazy {
        ChannelActionFunction(this, 1).invoke() as AttachmentUploadsAdapter
    }

    /** The websocket service that brings other users' messages into the chat while it is shown. */
    private val socketConnection = socket.WebSocketConnection()

    override fun onStart() {
        super.onStart()
        // Bound after super.onStart and unbound before super.onStop, so the connection matches the
        // visible part of the lifecycle.
        socketConnection.bind(this)
    }

    override fun onStop() {
        socketConnection.unbind(this)
        super.onStop()
    }

    /** Chat items are clicked through the message list's own listeners. */
    override fun onItemClicked(item: ChatItem) = Unit

    /** The views are set up in onCreate. */
    override fun initViews() = Unit

    override fun confirmAttachmentDeletion(attachment: Any) {
        // Deletes the local attachment in a coroutine started on the view model.
        viewModel.launch { viewModel.deleteLocalAttachment(attachment) }
    }

    override fun cancelAttachmentUpload(attachment: Any) {
        // Removes uploads whose id matches. If the argument is not a FileUpload, the compared id
        // is null and only uploads with a null id are removed. A null current list is treated as
        // empty.
        viewModel.uploads.value = viewModel.uploads.value.orEmpty().filter { it.id != (attachment as? FileUpload)?.id }
    }

    /**
     * The text overload shows a toast. The resource overload goes through translation and a
     * snackbar.
     */
    fun showMessage(text: String) = toast(text)

    fun showMessage(textRes: Int) = showSnackbar(textRes)

    /**
     * Shows the given uploads and updates the send button to match.
     */
    fun showUploads(uploads: List<FileUpload>) {
        if (binding.uploadsList.adapter == null) binding.uploadsList.adapter = uploadsAdapter
        uploadsAdapter.uploads = uploads
        // Uploaded files may be sent without text.
        val box = binding.chatBox.binding
        // Example: one upload still uploading and one UPLOADED, with an empty input, gives ready =
        // true. No finished upload and only whitespace typed gives false.
        val ready = uploads.any { it.uploadState == com.quaranix.messenger.android.io.model.UploadState.UPLOADED } || !box.message.text.isNullOrBlank()
        box.sendButton.isEnabled = ready
        // While the box is locked, visibility is left alone so send stays hidden, though its
        // enabled state is still updated.
        if (!binding.chatBox.isLocked) box.sendButton.visibility = if (ready) View.VISIBLE else View.GONE
    }

    /**
     * Switches the chat box between typing and recording views. The start button is hidden while
     * recording and also while the box is locked. The chronometer is only started here;
     * stopRecording stops it.
     */
    fun showRecording(recording: Boolean) {
        val chatBoxBinding = binding.chatBox.binding
        chatBoxBinding.recordingHint.visibility = if (recording) View.VISIBLE else View.GONE
        chatBoxBinding.mic.visibility = if (recording) View.VISIBLE else View.GONE
        chatBoxBinding.message.visibility = if (recording) View.GONE else View.VISIBLE
        chatBoxBinding.stopRecordingButton.visibility = if (recording) View.VISIBLE else View.GONE
        chatBoxBinding.startRecordingButton.visibility = if (recording || binding.chatBox.isLocked) View.GONE else View.VISIBLE
        if (recording) chatBoxBinding.recordingChronometer.start()
    }

    /**
     * Builds the leave dialog from the translated texts and shows it.
     */
    fun showLeaveDialog(texts: List<String>) = buildLeaveDialog(texts).show()

    /** Starts recording a voice message into the cache file [fileName]. */
    fun startRecording(fileName: String) {
        // isRecording is set before the coroutine is launched, so an onPause that comes while
        // recording starts still calls stopRecording(true).
        viewModel.isRecording.value = true
        @Suppress("UNCHECKED_CAST")
        launch(block = StartRecordingCoroutine(this, File(cacheDir, fileName).path, null) as
            suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    private fun showLoadingState() {
        // Half opacity signals that the paged message list is loading. The empty and filled states
        // restore full opacity.
        binding.messages.alpha = 0.5f
    }

    private fun showEmptyState() {
        binding.messages.alpha = 1f
    }

    private fun showFilledState() {
        binding.messages.alpha = 1f
    }

    companion object {
        /**
         * onRequestPermissionsResult compares against this code. A result with this code whose
         * first entry is granted sets the view model's audio permission flag.
         */
        private const val AUDIO_PERMISSION_REQUEST_CODE = 200

        /** The delegated properties StartRecordingCoroutine reads (none are needed by it). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}

/*
 * Serves as one function object for many ChannelActivity needs, chosen by index. Index 0 returns
 * the channel id. The next group of indexes launches pickers, files, camera or recording, or
 * clears the reply and logs a send, and returns Unit. Indexes 8 to 15 build collaborators from
 * singleton-component providers and return them untyped, so the caller must cast. Several builders
 * read activity fields such as channelId, channelScroller or messagesAdapter, so those must
 * already be set when the matching index runs.
 */
package app.channel

import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.AudioPlayer
import app.di.ActivityRetainedComponentImpl
import app.format.TextFormatter
import app.util.toBundle
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import com.github.dhaval2404.imagepicker.ImagePicker
import java.util.UUID

class ChannelActionFunction(
    val activity: ChannelActivity,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // A missing extra yields an empty string rather than null.
                return activity.intent.getStringExtra("channelId") ?: ""
            }
            1 -> {
                return activity.attachmentUploadsAdapterFactory.create(activity, activity)
            }
            2 -> {
                // The system photo picker is preferred when present. Otherwise ImagePicker opens
                // the gallery with cropping under request code 101.
                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
                    activity.pickMedia.launch(PickVisualMediaRequest())
                } else {
                    ImagePicker.with(activity).galleryOnly().crop().start(101)
                }
                return Unit
            }
            3 -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                // The grant flags are OR'd onto the existing flags so that any earlier flags
                // survive.
                intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                intent.setType("*/*")
                activity.startActivityForResult(intent, 102)
                return Unit
            }
            4 -> {
                // Only the camera branch hides the attachment menu; the gallery and file branches
                // leave it open.
                ImagePicker.with(activity).cameraOnly().crop().start(103)
                activity.attachmentMenu.hide()
                return Unit
            }
            5 -> {
                // checkSelfPermission returns 0 when granted. Any other value triggers a request
                // with code 200, and that call posts no file name.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
                    ActivityCompat.requestPermissions(activity,
                        arrayOf("android.permission.RECORD_AUDIO"),
                        200)
                } else if (activity.viewModel.voiceRecordingEnabled.value == true) {
                    // The random UUID gives each recording a distinct name, such as
                    // voicemessage-<uuid>.m4a, and postValue delivers it asynchronously.
                    activity.viewModel.voiceMessageFileName.postValue("voicemessage-" + UUID.randomUUID() +
                        ".m4a")
                }
                return Unit
            }
            6 -> {
                activity.viewModel.replyingTo.value = null
                return Unit
            }
            7 -> {
                val viewModel = activity.viewModel
                val replyingTo = viewModel.replyingTo
                // The type must be read before replyingTo is cleared below; clearing first would
                // always log "simple".
                val type = if (replyingTo.value != null) {
                    "reply"
                } else {
                    "simple"
                }
                viewModel.analytics.logEvent("send_message", toBundle(mapOf("type" to type)))
                replyingTo.value = null
                return Unit
            }
            8 -> {
                val factory = activity.messagesAdapterFactory
                val channelId = activity.channelId
                val fragmentManager = activity.supportFragmentManager
                val type: ChannelType = activity.channelType
                val activityComponent = factory.activityComponent
                val singletonComponent = activityComponent.singletonComponent
                val imageLoader = singletonComponent.imageLoaderProvider.get()
                val fileRepository = singletonComponent.fileRepositoryProvider.get()
                val userRepository = singletonComponent.userRepositoryProvider.get()
                val dateTimeFormatter = singletonComponent.dateTimeFormatter()
                val downloadService = singletonComponent.downloadServiceProvider.get()
                val preferences = singletonComponent.preferencesProvider.get()
                // The application context is reached through the retained component, so the new
                // AudioPlayer does not hold the activity.
                val applicationContext =
                    (activityComponent.activityRetainedComponent as ActivityRetainedComponentImpl)
                        .singletonComponent.applicationContextModule.applicationContext
                val audioPlayer = AudioPlayer(applicationContext)
                val playbackUserRepository = singletonComponent.userRepositoryProvider.get()
                val ioContext = singletonComponent.ioContextProvider.get()
                val linkHandler = singletonComponent.linkHandlerProvider.get()
                // The activity fills every listener role here, and a fresh AudioPlayer is made on
                // each call to this index.
                return MessagesAdapter(activity, activity, fragmentManager, activity, activity, type,
                    activity, activity, channelId, imageLoader, fileRepository, userRepository,
                    dateTimeFormatter, downloadService, preferences, audioPlayer, playbackUserRepository,
                    ioContext, linkHandler)
            }
            9 -> {
                // Orientation 1 is LinearLayoutManager.VERTICAL. With stackFromEnd set, a short
                // list fills from the bottom, next to the input.
                val manager: LinearLayoutManager = SmootherScrollingLinearLayoutManager(activity, 1, 24)
                manager.stackFromEnd = true
                return manager
            }
            10 -> {
                val factory = activity.channelScrollerFactory
                val channelId = activity.channelId
                val singletonComponent = factory.activityComponent.singletonComponent
                val scheduler = singletonComponent.mainSchedulerProvider.get()
                val messageRepository = singletonComponent.messageRepository()
                val channelRepository = singletonComponent.channelRepositoryProvider.get()
                val preferences = singletonComponent.preferencesProvider.get()
                val channelDao = singletonComponent.channelDaoProvider.get()
                return ChannelScroller(channelId, activity, scheduler, messageRepository, channelRepository,
                    preferences, channelDao)
            }
            11 -> {
                val factory = activity.channelReadPutterFactory
                val channelId = activity.channelId
                val singletonComponent = factory.activityComponent.singletonComponent
                val readMarkerService = singletonComponent.readMarkerServiceProvider.get()
                val channelRepository = singletonComponent.channelRepositoryProvider.get()
                return ChannelReadPutter(channelId, activity, readMarkerService, channelRepository)
            }
            12 -> {
                val factory = activity.sendButtonClickedHandlerFactory
                val channelId = activity.channelId
                val channelScroller = activity.channelScroller
                val singletonComponent = factory.activityComponent.singletonComponent
                val messageRepository = singletonComponent.messageRepository()
                val channelRepository = singletonComponent.channelRepositoryProvider.get()
                val preferences = singletonComponent.preferencesProvider.get()
                // This reads activity.channelScroller, so index 10's scroller must already be
                // assigned to the activity.
                return SendButtonClickedHandler(channelId, channelScroller, messageRepository,
                    channelRepository, preferences)
            }
            13 -> {
                return MessageSwipeCallback(activity)
            }
            14 -> {
                val adapter = activity.messagesAdapter
                val viewModel = activity.viewModel
                val ownUserId = activity.viewModel.ownUserId
                // Both the menu actions and the menu builder use the same
                // activity.messagesAdapter, which index 8 produces.
                val menuActions = MessageMenuActions(activity, adapter, viewModel, ownUserId)
                val menuAdapter = activity.messagesAdapter
                val resources = activity.resources
                val formatter = TextFormatter(resources)
                val menuBuilder = MessageMenuBuilder(activity, menuAdapter, formatter)
                return MessageLongClickHandler(activity, menuActions, menuBuilder)
            }
            15 -> {
                val channelId = activity.channelId
                val viewModel = activity.viewModel
                return ChannelHeaderController(activity, channelId, viewModel)
            }
            else -> {
                // The fallback index reports the uploads list's count to the scroller and returns
                // Unit.
                activity.channelScroller.onItemCountChanged(activity.binding.uploadsList.count)
                return Unit
            }
        }
    }
}

/*
 * Fills the chat screen's manager and helper fields from the app's graph: inject first hands the
 * activity to AppGraph.inject and then sets nine fields, looking each one up by its class with
 * AppGraph.get.
 */
package app.channel

import app.channels.ChannelNavigator
import app.di.AppGraph
import app.managers.AttachmentManager
import app.managers.DraftManager
import app.managers.PermissionManager
import app.managers.RecordingManager
import app.sync.FileTransferManager
import app.sync.ModelSyncer
import app.util.ContactUtils

/** Fills the chat screen's members from the app's graph (what Hilt's generated injector did). */
object ChannelActivityInjection {
    fun inject(activity: ChannelActivity) {
        // Runs before the nine assignments below, so for those fields the values from AppGraph.get
        // are the ones the activity keeps.
        AppGraph.inject(activity)
        activity.fileTransferManager = AppGraph.get(FileTransferManager::class.java)
        activity.channelNavigator = AppGraph.get(ChannelNavigator::class.java)
        activity.attachmentManager = AppGraph.get(AttachmentManager::class.java)
        activity.draftManager = AppGraph.get(DraftManager::class.java)
        activity.recordingManager = AppGraph.get(RecordingManager::class.java)
        activity.notificationRemover = AppGraph.get(NotificationRemover::class.java)
        activity.modelSyncer = AppGraph.get(ModelSyncer::class.java)
        activity.permissionManager = AppGraph.get(PermissionManager::class.java)
        activity.contactUtils = AppGraph.get(ContactUtils::class.java)
    }
}

/*
 * Marks a file as added to or removed from a target, or queues the request while offline. Only the
 * offline path uses contextId, and that path ignores localOnly. When online, localOnly true tracks
 * the item and then removes it, and false adds it.
 */
package app.filedetails

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

suspend fun FileDetailsViewModel.syncFileDetails(
    contextId: String,
    contextName: String,
    itemId: String,
    parentId: String,
    localOnly: Boolean,
) {
    val targetRepository = this.targetRepository

    if (this.connectivity.isOffline()) {
        this.pendingActions.enqueue(contextId, contextName, TargetTypeEnum.FILE, itemId, parentId)
    } else {
        if (localOnly) {
            val targetType = TargetTypeEnum.FILE
            // Tracking runs before the removal, so it is recorded even if remove then fails.
            this.tracker.track(itemId, targetType.value, contextName)

            targetRepository.remove(targetType, itemId, parentId)
        } else {
            targetRepository.add(TargetTypeEnum.FILE, itemId, parentId)
        }
    }
}

/*
 * Handles the two buttons of a channel dialog, chosen by index. Index 0 runs a Completable tied to
 * the channel and the signed-in user, starts observing blockState, and dismisses the dialog. Any
 * other index clears the deleting marks set by AttachmentActionCallback and dismisses the dialog.
 */
package app.channel

import android.content.DialogInterface
import androidx.lifecycle.Observer
import app.callbacks.ViewModelChannelCallback
import io.reactivex.rxjava3.core.Completable

class ChannelDialogClickListener(
    val activity: ChannelActivity,
    val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> {
                val viewModel = activity.viewModel
                val channelId = activity.channelId
                val userId = viewModel.session.userId
                // A blank user id skips the call and completes at once.
                val completable = if (!userId.isBlank()) {
                    val resourceSupplier = ViewModelSupplier(viewModel, 0)
                    val channelUserCall = ChannelUserCall(viewModel, channelId, userId, 1)
                    val sourceFunction = RxFunctionAdapter(channelUserCall, 1)
                    val cleanupCall = ViewModelChannelCallback(23, viewModel, channelId)
                    val cleanup = RxFunctionAdapter(cleanupCall, 2)
                    // Completable.using gets its resource from the supplier, maps it to the user
                    // call's Completable, and runs the cleanup callback once that call terminates.
                    Completable.using(resourceSupplier, sourceFunction, cleanup)
                } else {
                    Completable.complete()
                }
                // Both the completion and the error are ignored, and the subscription is not kept.
                completable.subscribe({}, {})
                val blockState = activity.viewModel.blockState
                // Each click adds another observer, owned by the activity's lifecycle.
                blockState.observe(activity, Observer(ChannelActivityCallback(activity, 12)))
                dialog.dismiss()
                return
            }
            else -> {
                activity.messagesAdapter.clearDeletingMarks()
                dialog.dismiss()
                return
            }
        }
    }
}

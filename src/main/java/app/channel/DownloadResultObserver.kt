package app.channel

import androidx.lifecycle.Observer
import app.attachment.DownloadResult

class DownloadResultObserver(
    val activity: ChannelActivity,
    val index: Int
) : Observer<DownloadResult> {
    /**
     * Only NOT_DOWNLOADED shows a message, and any other result is ignored. Both index branches do
     * the same thing.
     */
    override fun onChanged(value: DownloadResult) {
        when (index) {
            0 -> {
                if (value == DownloadResult.NOT_DOWNLOADED) {
                    activity.showMessage(2131952036)
                }
                return
            }
            else -> {
                if (value == DownloadResult.NOT_DOWNLOADED) {
                    activity.showMessage(2131952036)
                }
                return
            }
        }
    }
}

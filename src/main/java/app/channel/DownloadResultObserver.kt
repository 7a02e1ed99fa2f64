/*
 * Shows a "not downloaded" message when a DownloadResult observed by ChannelActivity equals
 * NOT_DOWNLOADED. Both index branches behave the same way, and every other result is ignored.
 */
package app.channel

import androidx.lifecycle.Observer
import app.attachment.DownloadResult
import com.quaranix.messenger.android.R

class DownloadResultObserver(
    val activity: ChannelActivity,
    val index: Int
) : Observer<DownloadResult> {
    override fun onChanged(value: DownloadResult) {
        when (index) {
            0 -> {
                if (value == DownloadResult.NOT_DOWNLOADED) {
                    activity.showMessage(R.string.chat_not_downloaded)
                }
                return
            }
            else -> {
                if (value == DownloadResult.NOT_DOWNLOADED) {
                    activity.showMessage(R.string.chat_not_downloaded)
                }
                return
            }
        }
    }
}

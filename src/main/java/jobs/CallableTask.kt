package jobs

import com.google.android.gms.tasks.TaskCompletionSource
import fcm.ImageDownload
import java.util.concurrent.Callable

/** The blocking picture download of a notification (kind 22): its result or error goes to [source]. */
class CallableTask(private val kind: Int, private val download: ImageDownload, private val source: TaskCompletionSource<android.graphics.Bitmap>) : Callable<Unit> {
    override fun call() {
        try {
            source.setResult(download.blockingDownload())
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}

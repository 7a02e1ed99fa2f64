package imageviewer

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens images full screen: [open] shows the image at an index of a list of image URLs. */
class ImageViewerLauncher(val context: Context) {
    fun open(index: Int, images: List<*>) {
        val image = images.getOrNull(index)?.toString() ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(image)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

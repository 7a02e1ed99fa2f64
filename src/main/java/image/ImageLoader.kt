package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestBuilder
import javax.inject.Inject

/**
 * Loads the workspace's documents as pictures (through the app's loader, app.image.ImageLoader):
 * [load] builds the request, [ImageRequest.into] runs it.
 */
class ImageLoader @Inject constructor(private val loader: app.image.ImageLoader) {

    /** The document [documentId] of [senderId] at [url], tied to [owner]'s life; [thumbnail] shows while it loads. */
    fun load(url: String, senderId: String, documentId: String?, owner: LifecycleOwner, thumbnail: ImageRequest?): ImageRequest {
        val request = loader.load(url, null, null, owner, loader.requestOptions(url))
        return ImageRequest(if (thumbnail != null) request.thumbnail(thumbnail.request) else request)
    }

    /** The picture at [url] (a workspace path or a full address). */
    fun loadUrl(url: String): ImageRequest = ImageRequest(loader.loadUrl(url))
}

/** A picture request of [ImageLoader]. */
class ImageRequest(val request: RequestBuilder<Drawable>) {
    /** The picture fills its view, cropped to the middle. */
    fun h(): ImageRequest = ImageRequest(request.centerCrop())

    fun into(view: ImageView) {
        request.into(view)
    }
}

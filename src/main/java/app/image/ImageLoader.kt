package app.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads an image (a URL, a file path, a Uri or a resource id) into an ImageView; null clears it.
 * Reached also as images.ImageLoader and imageloading.ImageLoader.
 */
@Singleton
open class ImageLoader @Inject constructor(val context: Context) {

    open fun load(data: Any?, view: ImageView) {
        if (data == null) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(data).into(view)
        }
    }
}

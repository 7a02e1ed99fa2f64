/*
 * Builds a gallery item in code rather than from a layout: one ImageView, cropped to fill its
 * bounds, which is also the binding's root.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** A gallery item: one image. */
class ImageItemBinding(private val image: ImageView) : ViewBinding {
    override fun getRoot(): ImageView = image

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ImageItemBinding =
            ImageItemBinding(ImageView(inflater.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Added to parent only when attach is set and parent is not null.
                if (attach) parent?.addView(this)
            })
    }
}

/*
 * Shows a list of image addresses, with the image loader filling each row's view. Tapping a row
 * passes the whole list and that row's position to a ScreenContentLambda built with kind 0, which
 * gets this adapter as its owner.
 */
package app.activity.hilt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ImageItemBinding
import imageloading.CoilImageLoader
import imageviewer.ImageViewerLauncher

/** A grid of images; a tap opens the image viewer at that image (ScreenContentLambda kind 0). */
class ImageGalleryAdapter(
    val imageViewerLauncher: ImageViewerLauncher,
    val imageLoader: CoilImageLoader,
) : RecyclerView.Adapter<ImageViewHolder>() {
    var images: List<String> = emptyList()
        set(value) {
            field = value
            // Replacing the list redraws every row because no diff is computed between the old and
            // new lists.
            notifyDataSetChanged()
        }

    /**
     * Built once per adapter and shared by every row's click listener.
     */
    private val open = ScreenContentLambda(this, 0)

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageViewHolder(this, ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), imageLoader)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        imageLoader.load(images[position], holder.binding.root)
        // The listener captures the list and position at bind time. Setting images notifies a full
        // change, so the listeners are set again with the new values.
        holder.binding.root.setOnClickListener { open(images, position) }
    }
}

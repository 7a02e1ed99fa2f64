/*
 * Builds page adapters for the photo screen. The factory hands each adapter the injected
 * ImageLoader, and the adapter turns each entry of its images list into one full-size ImageView
 * page.
 */
package common

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import javax.inject.Inject
import model.ParagraphBlockDataResponse

/** Builds the photo screen's pages. */
class PhotoAdapterFactory @Inject constructor(private val imageLoader: ImageLoader) {
    fun createPagerAdapter() = PhotoPagerAdapter(imageLoader)
}

/** One page per image of [images], the image fitted to the page. */
class PhotoPagerAdapter(private val imageLoader: ImageLoader) : RecyclerView.Adapter<PhotoPagerAdapter.PhotoHolder>() {
    /**
     * Callers fill this list directly, and nothing here notifies the adapter, so a change needs a
     * notify call from the caller.
     */
    val images = ArrayList<ParagraphBlockDataResponse>()

    class PhotoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT_CENTER shows the whole image scaled to the page and keeps its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
        },
    )

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val image = images[position]
        holder.image.contentDescription = image.name
        // The contentPath passes through imageLoader.authorized before loading, and the image's
        // name becomes the page's accessibility description.
        imageLoader.requestManager.load(imageLoader.authorized(image.contentPath)).into(holder.image)
    }

    override fun getItemCount() = images.size
}

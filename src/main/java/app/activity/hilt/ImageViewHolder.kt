/*
 * Wraps an image item binding as a list view holder, keeping the gallery adapter and image loader
 * beside it.
 */
package app.activity.hilt

import databinding.ImageItemBinding
import imageloading.CoilImageLoader
import widgets.ListViewHolder

class ImageViewHolder(
    val adapter: ImageGalleryAdapter,
    val binding: ImageItemBinding,
    val coilImageLoader: CoilImageLoader,
) : ListViewHolder(binding.root)

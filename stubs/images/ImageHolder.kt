package images

import android.widget.ImageView

/** Stand-in for an image loader's view target (library unknown): the view a loaded drawable goes into. */
class ImageHolder(val imageView: ImageView)

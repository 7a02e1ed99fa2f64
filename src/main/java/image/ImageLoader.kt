package image

import android.content.Context
import javax.inject.Inject

/** Loads pictures into views (Glide) for the screens that are handed it. */
class ImageLoader @Inject constructor(val context: Context)

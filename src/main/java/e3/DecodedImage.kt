package e3

import android.graphics.Bitmap

/** A decoded image. */
class DecodedImage(val bitmap: Bitmap)

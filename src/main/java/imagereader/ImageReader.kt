package imagereader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

/** Glide's ImageReader (package-private there): decodes one image source. */
interface ImageReader {
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?

    fun stopGrowingBuffers()

    fun getImageOrientation(): Int

    fun getImageType(): ImageHeaderParser.ImageType
}

/** Glide's RecyclableBufferedInputStream under its invented name. */
typealias BufferedStream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream

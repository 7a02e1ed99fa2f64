/*
 * Shrinks a picture file into a new JPEG in the given directory whose longer side is at most
 * maxSide. It first reads only the bounds, then decodes at a power-of-two sample size and finally
 * scales the result exactly.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/** Re-encodes a picture as a JPEG of at most [maxSide] pixels a side, in [directory]. */
class ImageCompressor(private val directory: File, private val maxSide: Int = 1920, private val quality: Int = 80) {

    @Throws(IOException::class)
    fun compress(file: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // The sample doubles while half the current size still reaches maxSide. With 8000x6000 and
        // maxSide 1920 the loop gives 4, which decodes about 2000x1500.
        while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("not a picture: $file")
        // With about 2000x1500 the scale is 0.96, giving 1920x1440; pictures already within bounds
        // keep scale 1 and are not rescaled.
        val scale = minOf(1f, maxSide.toFloat() / maxOf(decoded.width, decoded.height))
        val bitmap = if (scale < 1f) Bitmap.createScaledBitmap(decoded, maxOf(1, (decoded.width * scale).toInt()), maxOf(1, (decoded.height * scale).toInt()), true) else decoded
        val out = File.createTempFile("compressed_", ".jpg", directory)
        out.outputStream().use { if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)) throw IOException("not written: $out") }
        return out
    }
}

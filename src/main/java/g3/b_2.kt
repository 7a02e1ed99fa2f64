package g3

import android.graphics.Bitmap
import android.os.Bundle
import androidx.media3.common.text.Cue

/**
 * media3's Cue under its shrunk name: d its bitmap, c() its bundle without the bitmap, w the key
 * its PNG bytes go under (the key Cue.fromBundle reads).
 */
class b_2(val cue: Cue) {
    val d: Bitmap? get() = cue.bitmap

    fun c(): Bundle {
        val bitmap = cue.bitmap ?: return cue.toSerializableBundle()
        val bundle = cue.toBinderBasedBundle()
        for (key in bundle.keySet().toList()) {
            @Suppress("DEPRECATION")
            if (bundle.get(key) === bitmap) bundle.remove(key)
        }
        return bundle
    }

    companion object {
        /** Read from a one-pixel bitmap cue's serializable bundle: the one key holding bytes. */
        val w: String by lazy {
            val bundle = Cue.Builder()
                .setBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                .build()
                .toSerializableBundle()
            bundle.keySet().first { bundle.getByteArray(it) != null }
        }
    }
}

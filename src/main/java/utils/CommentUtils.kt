package utils

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.math.roundToInt
import model.Upload

/** [dp] in pixels of this screen. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/** The latest value, once no other came for [millis] ms. */
fun <T> LiveData<T>.debounce(millis: Long): LiveData<T> {
    val out = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    out.addSource(this) { value ->
        pending?.let { handler.removeCallbacks(it) }
        pending = Runnable { out.value = value }.also { handler.postDelayed(it, millis) }
    }
    return out
}

/** A picked file as an upload of the composer. */
fun Uri.toUploadFile(): Upload {
    val name = lastPathSegment?.substringAfterLast('/')
    return Upload(this, name, name)
}

/** The system gallery; the result comes back with request code 1011. */
@Suppress("DEPRECATION")
fun Fragment.openGallery() {
    startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 1011)
}

/** The camera; the photo comes back with request code 1012. */
@Suppress("DEPRECATION")
fun Fragment.openCamera() {
    startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1012)
}

package M8

import android.app.Activity
import com.github.dhaval2404.imagepicker.ImagePicker

/**
 * The image picker's builder under its shrunk names: [b] is the source, [a] asks for cropping,
 * [b] with a request code starts it.
 */
class a_2(private val activity: Activity) {
    @JvmField
    var b: N8.a_2 = N8.a_2.BOTH

    private val picker = ImagePicker.with(activity)

    fun a() = picker.crop()

    fun b(requestCode: Int) {
        when (b) {
            N8.a_2.GALLERY -> picker.galleryOnly()
            N8.a_2.CAMERA -> picker.cameraOnly()
            N8.a_2.BOTH -> picker
        }
        picker.start(requestCode)
    }
}

package U

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts

/** ActivityResultContracts.PickVisualMedia's availability check under its shrunk name. */
object e_2 {
    @JvmStatic
    fun w(context: Context): Boolean = ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
}

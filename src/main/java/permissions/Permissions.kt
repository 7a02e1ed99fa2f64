package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The permission to read the user's images (media images from Android 13, storage before). */
val storagePermission: String
    get() = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

/** Whether the app may read the user's images. */
fun Context.hasPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED

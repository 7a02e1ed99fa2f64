package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.widget.Toast

/**
 * Holds the app's context for what needs one outside a screen: messages shown to the user
 * ([showToast]) and the device's fingerprint hardware.
 */
class BiometricContext() {
    var context: Context? = null

    val androidContext: Context get() = context!!

    constructor(context: Context?) : this() {
        this.context = context
    }

    constructor(context: Context?, flags: Short) : this(context)

    /** Shows the text [resId] briefly. */
    fun showToast(resId: Int) {
        val ctx = context ?: return
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** The device's FingerprintManager, or null without fingerprint hardware. */
        @JvmStatic
        @Suppress("DEPRECATION")
        @SuppressLint("NewApi")
        fun getFingerprintManager(context: Context?): FingerprintManager? {
            if (context == null || Build.VERSION.SDK_INT < 23) return null
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) return null
            return context.getSystemService(FingerprintManager::class.java)
        }
    }
}

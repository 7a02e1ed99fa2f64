package h3

import android.os.Build

/** media3's Util under its shrunk name: a is SDK_INT. */
object x_2 {
    @JvmField
    val a: Int = Build.VERSION.SDK_INT
}

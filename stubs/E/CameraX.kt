// Stand-in for CameraX's core classes (androidx.camera:camera-core, not served here) under the
// shrunk names the stories camera uses: Preview (D_2), CameraSelector (q_2) and CameraX (s_2).
// No camera is reached: the device's camera is not part of the app.
package E

import android.content.Context

/** Preview: the use case that shows the camera's picture. */
class D_2

/** CameraSelector: which lens to use; [c] the back one, [d] the front one. */
class q_2 private constructor(val lensFacing: Int) {
    companion object {
        @JvmField
        val c = q_2(1)

        @JvmField
        val d = q_2(0)
    }
}

/** CameraX: the camera stack of an app, kept with the application's context. */
class s_2(context: Context) {
    val context: Context = context.applicationContext
}

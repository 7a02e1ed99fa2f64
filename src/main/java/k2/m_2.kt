/*
 * Builds platform AudioAttributes in steps: start with b, set content type with c and usage with
 * d, each returning the same builder, then finish with a.
 */
package k2

import android.media.AudioAttributes

/** The AudioAttributes helpers of NotificationCompat.Builder (Api21Impl) under shrunk names. */
object m_2 {
    @JvmStatic
    fun b(): AudioAttributes.Builder = AudioAttributes.Builder()

    @JvmStatic
    fun c(builder: AudioAttributes.Builder, contentType: Int): AudioAttributes.Builder = builder.setContentType(contentType)

    @JvmStatic
    fun d(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder = builder.setUsage(usage)

    @JvmStatic
    fun a(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}

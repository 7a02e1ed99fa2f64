package h3

/** media3's Log under its shrunk name: f warns. */
object a_2 {
    @JvmStatic
    fun f(tag: String, message: String) = androidx.media3.common.util.Log.w(tag, message)
}

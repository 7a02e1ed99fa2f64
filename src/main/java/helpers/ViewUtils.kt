package helpers

/** View size helpers. */
object ViewUtils {
    /** [dp] in pixels on this device. */
    fun dpToPx(dp: Int): Int = app.util.DensityUtils.dp(dp)
}

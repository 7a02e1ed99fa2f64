package L0

/** Compose's updateChangedFlags under its shrunk name. */
object b_2 {
    @JvmStatic
    fun w(flags: Int): Int = runtime.ComposeRuntime.changedFlags(flags)
}

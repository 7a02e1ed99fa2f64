package L0

import runtime.ComposeRuntime

/** Compose runtime's updateChangedFlags under its shrunk name (`L0.b_2.w`). */
object b_2 {
    @JvmStatic
    fun w(flags: Int): Int = ComposeRuntime.changedFlags(flags)
}

package Rh

import timber.log.Timber

/** Timber's logging front (Timber.Forest) under its shrunk name: `Rh.c_2.a.e(t, "...")`. */
class c_2 private constructor() {

    /** Timber.Forest's methods under their shrunk letters. */
    class Forest internal constructor() {
        fun a(message: String?, vararg args: Any?) = Timber.d(message, *args)
        fun c(message: String?, vararg args: Any?) = Timber.i(message, *args)
        fun d(t: Throwable?) = Timber.e(t)
        fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
        fun f(message: String?, vararg args: Any?) = Timber.v(message, *args)
        fun m(t: Throwable?) = Timber.w(t)
    }

    companion object {
        @JvmField
        val a = Forest()
    }
}

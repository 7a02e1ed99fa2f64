package kc

import android.app.Activity
import app.di.AppGraph

/** Hilt's ActivityComponentManager: gives the app's graph and the activity's component holder. */
class b_2(private val activity: Activity) {
    private val holder = i0.e_2()

    fun x(): Any = AppGraph

    fun b(): i0.e_2 = holder
}

package com.quaranix.messenger.android.comments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds (at most 10 s), then asserts it. */
internal fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(done())
}

/** The laid-out rows of [list]. */
internal fun rows(list: RecyclerView): List<View> {
    list.measure(0, 0); list.layout(0, 0, 1000, 5000)
    return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
}

internal fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

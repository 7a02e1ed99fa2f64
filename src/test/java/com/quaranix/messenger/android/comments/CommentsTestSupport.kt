package com.quaranix.messenger.android.comments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Idles the main looper until [done] holds (at most 10 s), else fails. */
internal fun waitFor(done: () -> Boolean) = com.quaranix.messenger.android.people.waitFor("the condition", done)

/** The laid-out rows of [list]. */
internal fun rows(list: RecyclerView): List<View> {
    list.measure(0, 0); list.layout(0, 0, 1000, 5000)
    return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
}

internal fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

package app.channel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The strip of the chat's pending uploads above the chat box. */
class UploadsListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /** The number of uploads shown. */
    val count: Int get() = adapter?.itemCount ?: 0
}

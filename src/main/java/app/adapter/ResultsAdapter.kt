package app.adapter

import androidx.recyclerview.widget.RecyclerView

/** The rows of a results list; [setItems] replaces them. */
abstract class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val items = ArrayList<Any?>()

    override fun getItemCount(): Int = items.size

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}

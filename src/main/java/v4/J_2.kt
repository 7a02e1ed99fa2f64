package v4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.Adapter under its shrunk names: c getItemCount, d getItemId, e getItemViewType,
 * o onBindViewHolder, q onCreateViewHolder, y setStateRestorationPolicy, D the policy,
 * w registerAdapterDataObserver.
 */
abstract class J_2 : RecyclerView.Adapter<k0_2>() {
    abstract fun c(): Int

    open fun d(i: Int): Long = RecyclerView.NO_ID

    open fun e(i: Int): Int = 0

    abstract fun o(holder: k0_2, position: Int)

    abstract fun q(parent: ViewGroup, i: Int): k0_2

    open fun y(policy: I_2) = setStateRestorationPolicy(policy)

    val D: I_2 get() = stateRestorationPolicy

    fun w(observer: RecyclerView.AdapterDataObserver) = registerAdapterDataObserver(observer)

    final override fun getItemCount(): Int = c()

    final override fun getItemId(position: Int): Long = d(position)

    final override fun getItemViewType(position: Int): Int = e(position)

    final override fun onBindViewHolder(holder: k0_2, position: Int) = o(holder, position)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): k0_2 = q(parent, viewType)
}

/** RecyclerView.ViewHolder with itemView under its shrunk name [e]. */
abstract class k0_2(view: View) : RecyclerView.ViewHolder(view) {
    val e: View get() = itemView
}

/** RecyclerView.Adapter.StateRestorationPolicy. */
typealias I_2 = RecyclerView.Adapter.StateRestorationPolicy

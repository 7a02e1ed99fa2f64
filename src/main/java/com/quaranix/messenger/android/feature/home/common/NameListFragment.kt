/*
 * A home tab that shows the strings loadNames returns as plain text rows in a RecyclerView. The
 * list is built in onCreateView and filled in onViewCreated. names is the one list that both the
 * load and the adapter read.
 */
package com.quaranix.messenger.android.feature.home.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import core.BaseFragment
import javax.inject.Inject
import timber.log.Timber

/** A home tab that lists names loaded from the server, one row each. */
abstract class NameListFragment : BaseFragment() {

    /**
     * Public and injected, so loadNames implementations can use it.
     */
    @Inject
    lateinit var api: CoyoApiInterface

    val names = ArrayList<String>()
    private var recyclerView: RecyclerView? = null

    /** The names of the list, from the server. */
    abstract suspend fun loadNames(): List<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = Adapter()
            recyclerView = it
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch {
            try {
                val loaded = loadNames()
                // The names are replaced, not appended, so a reload after the view is recreated
                // does not repeat rows. A failed load keeps the names already there and is only
                // logged.
                names.clear()
                names.addAll(loaded)
                // This is null once the view is destroyed, so a late load updates names without
                // touching a view.
                recyclerView?.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                Timber.w(e, "List could not be loaded")
            }
        }
    }

    override fun onReselected() {
        recyclerView?.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The padding values are pixels, so the rows' spacing changes with screen density.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun getItemCount() = names.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = names[position]
        }
    }
}

/*
 * Shows an empty vertical RecyclerView for the home tab; no adapter is set here. The list is kept
 * only while the view exists, so that reselecting the tab can scroll it to the top, and it is
 * dropped in onDestroyView.
 */
package com.quaranix.messenger.android.feature.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.BaseFragment

/** The home tab of the engage app: the dashboard's widget list. */
class DashboardFragment : BaseFragment() {

    var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            recyclerView = it
        }

    override fun onReselected() {
        recyclerView?.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }
}

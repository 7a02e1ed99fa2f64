/*
 * Lists a file library app's files in a RecyclerView. onCreateView builds the list around the
 * fragment's adapter. onViewCreated reads the app and sender ids from the arguments and, inside
 * launch, asks WidgetRepository for the app's latest files, describing the request as a
 * latest-files widget for that app. The result replaces the adapter's items. A failure is only
 * logged, and the list stays as it was.
 */
package com.quaranix.messenger.android.feature.apps.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Widget
import app.di.AppGraph
import app.sync2.WidgetRepository
import base.BaseFragment
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import fileadapter.FileAdapter
import timber.log.Timber

/**
 * A file library app's page of a feed (arguments `senderId`, `appId`): the app's files, newest
 * first, with their authors, loaded as the latest-files widget loads them; a tap opens the file's
 * details.
 */
class DocumentsAppFragment : BaseFragment() {

    /**
     * Lazy and held by the fragment, so every view the fragment creates is given this same
     * adapter.
     */
    val adapter by lazy { FileAdapter(navigator, 1) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@DocumentsAppFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key becomes an empty id, but requireArguments still throws when the fragment
        // has no arguments at all.
        val appId = requireArguments().getString("appId").orEmpty()
        val senderId = requireArguments().getString("senderId").orEmpty()
        launch {
            try {
                val settings = WidgetSettings.LatestFilesWidgetSettings(app = WidgetAppResponse(appId, senderId), filesCount = FILES)
                val library = AppGraph.get(WidgetRepository::class.java)
                    .loadLatestFiles(Widget(appId, senderId, "app", WidgetType.WIDGET_LATEST_FILES, "file-library", "main", 0, settings))
                // The items are cleared before adding, so a repeated load never duplicates files,
                // and a null file list leaves the list empty.
                adapter.items.clear()
                library.files?.let { adapter.items.addAll(it) }
                adapter.refresh()
            } catch (e: Exception) {
                Timber.w(e, "The files of %s could not be loaded", appId)
            }
        }
    }

    companion object {
        /** How many of the newest files the page lists. */
        const val FILES = 100
    }
}

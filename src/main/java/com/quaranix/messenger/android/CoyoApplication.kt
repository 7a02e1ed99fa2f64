package com.quaranix.messenger.android

import analytics.AnalyticsTracker
import android.app.Application
import app.di.AppGraph
import dagger.hilt.internal.GeneratedComponentManager
import password.AppLock
import prefs.SharedPrefsStorage

/**
 * The app: creates the app's one dependency graph, which activities, fragments, services and
 * workers are filled from, and keeps the app lock watching the app's screens.
 */
open class CoyoApplication : Application(), GeneratedComponentManager<Any> {

    override fun onCreate() {
        super.onCreate()
        AppGraph.start(this)
        AppLock.start(this)
    }

    override fun generatedComponent(): Any = AppGraph

    private val analytics by lazy { AnalyticsTracker(this, AppGraph.get(SharedPrefsStorage::class.java)) }

    /** The app's analytics (tracking only while the user allows it). */
    fun analyticsManager(): AnalyticsTracker = analytics
}

package com.quaranix.messenger.android

import analytics.AnalyticsTracker
import android.app.Application
import app.di.AppGraph
import dagger.hilt.internal.GeneratedComponentManager
import password.AppLock
import prefs.SharedPrefsStorage
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.workmanager.StorageCleanupWorkerFactory
import storage.StorageCleanup

/**
 * The app: creates the app's one dependency graph, which activities, fragments, services and
 * workers are filled from, keeps the app lock watching the app's screens and schedules the
 * storage clean-up.
 */
open class CoyoApplication : Application(), GeneratedComponentManager<Any>, androidx.work.Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        AppGraph.start(this)
        AppLock.start(this)
        StorageCleanupWorkerFactory.enqueue(this)
    }

    /** WorkManager's setup: the storage clean-up's worker gets its StorageCleanup over the app's database. */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder()
            .setWorkerFactory(StorageCleanupWorkerFactory(StorageCleanup(this, AppGraph.get(CoyoDatabase::class.java))))
            .build()

    override fun generatedComponent(): Any = AppGraph

    private val analytics by lazy { AnalyticsTracker(this, AppGraph.get(SharedPrefsStorage::class.java)) }

    /** The app's analytics (tracking only while the user allows it). */
    fun analyticsManager(): AnalyticsTracker = analytics
}

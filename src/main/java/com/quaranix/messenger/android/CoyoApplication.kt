package com.quaranix.messenger.android

import android.app.Application
import app.di.AppGraph
import components.GeneratedComponentOwner
import password.AppLock

/**
 * The app: creates the app's one dependency graph, which activities, fragments, services and
 * workers are filled from, and keeps the app lock watching the app's screens.
 */
open class CoyoApplication : Application(), GeneratedComponentOwner {

    override fun onCreate() {
        super.onCreate()
        AppGraph.start(this)
        AppLock.start(this)
    }

    override fun generatedComponent(): Any = AppGraph
}

package com.quaranix.messenger.android.people

import android.content.Intent
import android.os.Looper
import android.view.View
import app.di.AppGraph
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage

/** The session the web login stores, for [user] of the stand-in server. */
fun signedIn(user: String = "alice"): SharedPrefsStorage {
    val storage = AppGraph.get(SharedPrefsStorage::class.java)
    storage.saveSession(StandIn.server.host(), StandIn.signIn(user), null, emptyList(), "u-$user")
    return storage
}

/** Runs the main looper until [done] holds (network answers arrive on other threads). */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("Timed out waiting for $what")
}

/** Runs the app's sync of channels, contacts and messages from the stand-in server. */
fun syncContacts() {
    kotlinx.coroutines.runBlocking { AppGraph.get(app.sync.ModelSyncer::class.java).sync() }
}

/** Runs [block] off the main thread (Room refuses the main thread) and returns its result. */
fun <T> offMain(block: () -> T): T = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { block() }

/** Home's "more" tab (104) of the signed-in user: a tap on its entry [entry] gives the screen it starts. */
fun fromMoreTab(entry: Int): Intent {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.binding.bottomNavigationView.selectedItemId = 104
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(home).clearNextStartedActivities() // home's start asks for the notification permission
    home.activeFragment.requireView().requireViewById<View>(entry).performClick()
    return shadowOf(home).nextStartedActivity
}

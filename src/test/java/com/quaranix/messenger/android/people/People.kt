package com.quaranix.messenger.android.people

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import weblogin.WebLoginFrontendInterface
import app.di.AppGraph
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage

/**
 * What the stand-in's login page posts to AndroidJavascriptBridge once [user] signs in there
 * (the page's script runs in a browser only, so its message is taken from the page).
 */
fun loginPageMessage(url: String, user: String): String {
    val page = OkHttpClient().newCall(
        Request.Builder().url(url)
            .post(FormBody.Builder().add("username", user).add("password", "$user-pw").build())
            .build()
    ).execute().use { it.body!!.string() }
    val result = Regex("var r=(\\{.*?\\});").find(page)!!.groupValues[1]
    return """{"type":"loginResult","data":$result}"""
}

/**
 * [user] signs in on the login page of the stand-in workspace: the app stores the session, the user
 * and the workspace's settings (its switches) as it does for a user.
 */
fun signedIn(user: String = "alice"): SharedPrefsStorage {
    val storage = AppGraph.get(SharedPrefsStorage::class.java)
    storage.setDomain(StandIn.server.host())
    val login = Robolectric.buildActivity(WebLoginActivity::class.java).setup().get()
    val webView = login.findViewById<WebView>(R.id.webLoginView)
    val bridge = shadowOf(webView).getJavascriptInterface("AndroidJavascriptBridge") as WebLoginFrontendInterface
    bridge.postMessage(loginPageMessage(shadowOf(webView).lastLoadedUrl, user))
    waitFor("the sign-in of $user") { login.isFinishing }
    return storage
}

/** Runs [block] with the stand-in workspace's setting [key] at [value], then puts the seeded one back. */
fun <T> withWorkspaceSetting(key: String, value: String, block: () -> T): T {
    val settings = StandIn.server.store()
    val seeded = settings.get("settings", key)?.get("value")
    settings.put("settings", linkedMapOf<String, Any>("id" to key, "value" to value))
    try {
        return block()
    } finally {
        if (seeded == null) settings.remove("settings", key) else settings.put("settings", linkedMapOf("id" to key, "value" to seeded))
    }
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

/*
 * Exercises sign-in through the real screens under Robolectric. MainActivity picks the next
 * screen, onboarding takes the workspace address, and WebLoginActivity loads the login page into a
 * WebView whose JavaScript interface "AndroidJavascriptBridge" receives the page's message. After
 * each step the test reads the intent the screen started and builds the next activity from it, so
 * it walks the same chain of screens the app does. Results are checked in the SharedPrefsStorage
 * from AppGraph, the server's store, the local contact table and the bottom navigation's tab ids.
 * The helpers stack: termsScreen uses launcherSignIn, which uses startMain.
 */
package com.quaranix.messenger.android.start

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.loginPageMessage
import com.quaranix.messenger.android.people.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.SharedPrefsStorage
import app.settings.SettingsRepository
import com.quaranix.messenger.android.comments.waitFor
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import usecase.LogoutUseCase
import kotlinx.coroutines.runBlocking
import weblogin.WebLoginFrontendInterface

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * This is a getter, so every use asks AppGraph again instead of keeping one instance.
     */
    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    /**
     * Returns the intent MainActivity starts during setup. nextStartedActivity takes the most
     * recently started intent off the shadow's list, so a second read gets the one before it, or
     * null when none is left.
     */
    private fun startMain(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun newUserEntersWorkspaceSignsInOnTheLoginPageAndGoesHome() {
        val onboardingIntent = startMain()
        assertEquals(OnBoardingActivity::class.java.name, onboardingIntent.component!!.className)

        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, onboardingIntent).setup()
        val screen = onboarding.get()
        // an empty address is refused with a message
        screen.findViewById<View>(R.id.continueButton)!!.performClick()
        val error = screen.findViewById<TextView>(R.id.workspaceError)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(screen.getString(R.string.onboarding_workspace_empty), error.text.toString())
        // A refused address starts nothing, so the shadow has no started intent to give.
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        val host = StandIn.server.host()
        screen.findViewById<EditText>(R.id.workspaceInput)!!.setText(" https://$host/ ")
        screen.findViewById<View>(R.id.continueButton)!!.performClick()
        assertEquals(host, storage.host())
        val loginIntent = shadowOf(screen).nextStartedActivity
        assertEquals(WebLoginActivity::class.java.name, loginIntent.component!!.className)

        val login = Robolectric.buildActivity(WebLoginActivity::class.java, loginIntent).setup().get()
        val webView = login.findViewById<WebView>(R.id.webLoginView)
        val loginUrl = shadowOf(webView).lastLoadedUrl
        // The page loaded is the workspace's "/f/login" path over https.
        assertEquals("https://$host/f/login", loginUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidJavascriptBridge") as WebLoginFrontendInterface
        // Posts to the bridge as the page would. The message built by loginPageMessage carries an
        // "accessToken" field, as the second test's regex reads it.
        bridge.postMessage(loginPageMessage(loginUrl, "alice"))
        waitFor { login.isFinishing }
        assertTrue(storage.hasSession())
        // single() fails the test unless exactly one stored user is named "alice", and her id must
        // match what storage saved.
        val alice = StandIn.server.store().where("users") { it["username"] == "alice" }.single()
        assertEquals(alice["id"].toString(), storage.getUserId())
        val settings = AppGraph.get(SettingsRepository::class.java)
        var stored: String? = null
        // The domain reaches SettingsRepository later than the session does. This loop polls for
        // up to 5 seconds, idling the main looper and reading getDomain every 20 ms until the
        // value is non-empty; on timeout the assertion below fails with the empty or null value.
        val deadline = System.currentTimeMillis() + 5000
        while (stored.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            stored = runBlocking { settings.getDomain() }
            Thread.sleep(20)
        }
        assertEquals(host, stored)

        // back on onboarding with a session: on to the main screen, which opens home
        onboarding.pause().resume()
        // The login intent was already taken off this screen's list when it was read, so the
        // newest one left is the intent the resume started.
        val mainIntent = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // HOME_ACTIVITY is compared as a class name, the form that component.className gives.
        assertEquals(MainActivity.HOME_ACTIVITY, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Signs [user] in on the login page of the stored workspace; the home screen's tab ids after. */
    private fun webSignIn(user: String): List<Int> {
        // The tab ids come back in menu order, so comparing lists checks the order as well as
        // which tabs exist.
        signedIn(user)
        val menu = Robolectric.buildActivity(HomeActivity::class.java).setup().get().binding.bottomNavigationView.menu
        return (0 until menu.size()).map { menu.getItem(it).itemId }
    }

    @Test
    fun signInStoresTheUsersPermissionsAndAnotherUsersSignInDropsTheLastOnesData() {
        // webSignIn works on the stored workspace, so the domain is saved before the first
        // sign-in.
        storage.setDomain(StandIn.server.host())
        val contacts = AppGraph.get(CoyoDatabase::class.java).contactDao()
        // alice may chat and see colleagues: home shows the channels (101) and contacts (103) tabs
        assertEquals(listOf(100, 101, 102, 103, 104), webSignIn("alice"))
        // The DAO call runs on Dispatchers.IO while the test thread blocks for its result.
        assertNotNull(runBlocking(Dispatchers.IO) { contacts.fetchContact("u-alice") })

        AppGraph.get(LogoutUseCase::class.java).logout()
        // bob's user can't be loaded, so alice's data can't be dropped: bob isn't signed in
        val login = Robolectric.buildActivity(WebLoginActivity::class.java).setup().get()
        val webView = login.findViewById<WebView>(R.id.webLoginView)
        val message = loginPageMessage(shadowOf(webView).lastLoadedUrl, "bob")
        // The regex takes the first accessToken value from the message's JSON text. Removing that
        // token from the server's tokens makes every call that uses it refused.
        StandIn.server.store().tokens.remove(Regex("\"accessToken\":\"([^\"]+)\"").find(message)!!.groupValues[1])
        (shadowOf(webView).getJavascriptInterface("AndroidJavascriptBridge") as WebLoginFrontendInterface).postMessage(message)
        // The check here is that nothing happens, so there is no state to wait for. Instead the
        // test idles the main looper every 20 ms for a fixed 1.5 seconds before asserting.
        val deadline = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertFalse(login.isFinishing)
        assertFalse(storage.hasSession())
        // bob's tabs lack 101 and 103, so the tabs follow the user who signed in last, not alice.
        assertEquals(listOf(100, 102, 104), webSignIn("bob"))
        // A successful sign-in by another user drops alice's stored contact and stores bob's.
        assertNull(runBlocking(Dispatchers.IO) { contacts.fetchContact("u-alice") })
        assertNotNull(runBlocking(Dispatchers.IO) { contacts.fetchContact("u-bob") })
    }

    @Test
    fun theTimelineHeaderShowsTheSignedInUsersInitials() {
        storage.setDomain(StandIn.server.host())
        webSignIn("alice")
        // With these two preferences set before the screen is built, home opens on the timeline
        // tab, which the cast below needs.
        storage.sharedPreferences.edit().putBoolean("engage_app", true).putString("selected_tab", "TIMELINE").apply()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val header = (home.activeFragment as TimelineFragment).binding.header
        // Polled because the header fills in only after the user has been read. "AE" are the
        // initials of alice's display name "Alice Example".
        waitFor { header.avatarText.text.toString() == "AE" }
    }

    /** [user] signs in from the launcher (onboarding, then the login page); the screen the launcher opens next. */
    private fun launcherSignIn(user: String): Intent {
        // startMain runs with no session here, so its intent goes to onboarding, and the host is
        // typed without a scheme or slashes.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, startMain()).setup().get()
        onboarding.findViewById<EditText>(R.id.workspaceInput)!!.setText(StandIn.server.host())
        onboarding.findViewById<View>(R.id.continueButton)!!.performClick()
        val login = Robolectric.buildActivity(WebLoginActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        val webView = login.findViewById<WebView>(R.id.webLoginView)
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidJavascriptBridge") as WebLoginFrontendInterface
        bridge.postMessage(loginPageMessage(shadowOf(webView).lastLoadedUrl, user))
        waitFor { login.isFinishing }
        // MainActivity runs a second time after the login screen finished, so its started intent
        // reflects the new session: home for a user who accepted the terms, the terms screen
        // otherwise.
        return startMain()
    }

    /** The terms screen that [user], who has not accepted the terms, gets at sign-in, with the terms loaded. */
    private fun termsScreen(user: String): AcceptTermsActivity {
        val terms = launcherSignIn(user)
        assertEquals(AcceptTermsActivity::class.java.name, terms.component!!.className)
        val screen = Robolectric.buildActivity(AcceptTermsActivity::class.java, terms).setup().get()
        // Waits until the view model holds the loaded terms, so the link and buttons are used only
        // once the terms are there.
        waitFor { screen.termsViewModel.value.terms.value != null }
        return screen
    }

    /**
     * Read again from the server's "terms" record "workspace" on each access.
     */
    private val termsUrl get() = StandIn.server.store().get("terms", "workspace")["url"]

    @Test
    fun acceptedTermsAreKeptOnTheServerAndTheNextSignInGoesHome() {
        val screen = termsScreen("carol")
        screen.findViewById<View>(R.id.termsLink)!!.performClick()
        // The link starts an intent whose data is the server's terms URL.
        assertEquals(termsUrl, shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.acceptButton)!!.performClick()
        waitFor { screen.isFinishing }
        assertEquals(MainActivity.HOME_ACTIVITY, shadowOf(screen).nextStartedActivity.component!!.className)
        // The acceptance is stored on the server's user record, not only on the device.
        assertEquals("ACCEPTED", StandIn.server.store().get("users", "u-carol")["termsAcceptance"])

        AppGraph.get(LogoutUseCase::class.java).logout()
        // After logging out, carol's next sign-in skips the terms, since the server already holds
        // her acceptance.
        assertEquals(MainActivity.HOME_ACTIVITY, launcherSignIn("carol").component!!.className)
    }

    @Test
    fun decliningTheTermsOpensOnboardingThenTheTerms() {
        val screen = termsScreen("bob")
        screen.findViewById<View>(R.id.declineButton)!!.performClick()
        // the last started comes first: the terms' page, opened after the onboarding
        assertEquals(termsUrl, shadowOf(screen).nextStartedActivity.dataString)
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Declining also drops the session.
        assertFalse(storage.hasSession())
    }
}

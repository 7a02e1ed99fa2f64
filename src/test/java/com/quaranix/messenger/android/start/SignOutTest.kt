/*
 * Puts a saved session in storage, opens the settings screen, and joins an ErrorViewModel from
 * AppGraph's factory to an ErrorActionHandler. The handler is built from the screen's navigator
 * and services from the graph. Because it observes readOnlyState with the screen as owner, each
 * handleError call turns an exception into an ErrorState, and that state into navigation or a
 * logout. Tests then read the started intent and the stored session.
 */
package com.quaranix.messenger.android.start

import android.content.Intent
import app.di.AppGraph
import app.onboarding.ErrorActionHandler
import app.onboarding.ErrorState
import app.onboarding.ErrorViewModel
import app.sync.FileTransferManager
import app.sync.FileUploader
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage
import reactive.ApiScheduler
import usecase.LogoutUseCase

@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    /** A signed-in screen, its ErrorViewModel (from the graph) and the handler its state goes to. */
    private fun signedInScreen(): Triple<SettingsActivity, ErrorViewModel, ErrorActionHandler> {
        // A session for one host, token and user id; the host is the part expected to remain after
        // logout.
        storage.saveSession("acme.example.com", "token-1", "", emptyList(), "user-1")
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val errors = AppGraph.viewModelFactory(null).create(ErrorViewModel::class.java)
        val handler = ErrorActionHandler(
            screen.navigator, AppGraph.get(ModelSyncer::class.java), AppGraph.get(FileUploader::class.java),
            AppGraph.get(FileTransferManager::class.java), AppGraph.get(LogoutUseCase::class.java),
            AppGraph.get(ApiScheduler::class.java),
        )
        // setup() left the screen resumed, so the observer is active and sees each new state at
        // once.
        errors.readOnlyState.observe(screen) { handler.handleErrorState(it) }
        return Triple(screen, errors, handler)
    }

    @Test
    fun unauthorizedSignsOutToOnboarding() {
        val (screen, errors, _) = signedInScreen()
        errors.handleError(TokenRefreshFailedException())
        assertEquals(ErrorState.UNAUTHORIZED, errors.readOnlyState.value)

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        // Compared with equals, so the intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        // the logout runs on the api scheduler
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 seconds without idling the main looper, since the session
        // is cleared off the main thread.
        while (storage.hasSession() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertFalse(storage.hasSession())
        // Logout drops the session but keeps the workspace host.
        assertEquals("acme.example.com", storage.host())
    }

    @Test
    fun forcedUpdateOpensTheUpdateScreen() {
        val (screen, errors, _) = signedInScreen()
        errors.handleError(AppUpdateForcedException())
        assertEquals(EnforceAppUpdateActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}

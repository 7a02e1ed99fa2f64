/*
 * Exercises the app lock shown by SecurityActivity. Each screen is opened with intent extras
 * naming its state and complexity, and text is entered by setting the input and idling the main
 * looper so the activity reacts as if typed. The tests cover setting and confirming a PIN from
 * settings, the lock that MainActivity starts once AppLock.unlocked is cleared, and counting wrong
 * entries up to a block after five. They also cover refusing a mismatched confirmation, disabling
 * the lock, the length rules of each complexity, and the prompt to enrol a biometric. Most tests
 * sign in and set a PIN first, so storage holds the encrypted password that later screens check
 * against.
 */
package com.quaranix.messenger.android.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.di.AppGraph
import com.chaos.view.PinView
import com.google.android.material.textfield.TextInputLayout
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.quaranix.messenger.android.people.signedIn
import password.AppLock
import prefs.SharedPrefsStorage

@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    /**
     * A getter, so each read fetches SharedPrefsStorage from AppGraph anew.
     */
    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    /**
     * Opens SecurityActivity directly in the given state. Complexity defaults to LOW, and the
     * screen is not an initial unlock unless asked.
     */
    private fun lockScreen(state: String, complexity: String = "LOW", initial: Boolean = false) =
        Robolectric.buildActivity(
            SecurityActivity::class.java,
            Intent().putExtra("key_password_state", state).putExtra("key_password_complexity", complexity)
                .putExtra("key_initial_unlock", initial),
        ).setup().get()

    private fun SecurityActivity.pin() = findViewById<PinView>(R.id.inputPin)!!
    private fun SecurityActivity.error() = findViewById<TextView>(R.id.errorText)!!

    private fun SecurityActivity.enterPin(pin: String) {
        pin().setText(pin)
        // Idling runs the work the activity posted in reaction to the text, so checks made after
        // enterPin see its outcome.
        ShadowLooper.idleMainLooper()
    }

    /** Sets [pin] as the app lock from settings' app lock option. */
    private fun setPin(pin: String) {
        // accountOption(1) is the intent that settings' account menu starts for the app lock, so
        // the PIN is set the same way a user would set it.
        val screen = Robolectric.buildActivity(SecurityActivity::class.java, accountOption(1)).setup().get()
        screen.enterPin(pin)
        // the confirmation screen replaced the first one
        screen.enterPin(pin)
        assertTrue(screen.isFinishing)
    }

    private fun signIn() = signedIn("alice")

    @Test
    fun pinIsSetConfirmedAskedForOnReturnAndUnlocks() {
        signIn()
        setPin("1234")
        // The stored value is non-empty and does not contain the PIN as plain text.
        assertTrue(storage.encryptedPassword.isNotEmpty())
        assertFalse(storage.encryptedPassword.contains("1234"))

        // the app goes to the background and starts again: the lock comes first
        AppLock.unlocked = false
        // Because the flag was cleared, starting MainActivity sends the user to the lock screen
        // before anything else.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lockIntent = shadowOf(main).nextStartedActivity
        assertEquals(SecurityActivity::class.java.name, lockIntent.component!!.className)

        val screen = Robolectric.buildActivity(SecurityActivity::class.java, lockIntent).setup().get()
        screen.enterPin("9999")
        // After one wrong entry out of the five allowed, the message is formatted with 4 and the
        // screen stays open.
        assertEquals(screen.getString(R.string.wrong_pin, "4"), screen.error().text.toString())
        assertFalse(screen.isFinishing)
        screen.enterPin("1234")
        assertTrue(screen.isFinishing)
        // The correct PIN resets the wrong-attempt counter to 0. It hands back to MainActivity,
        // which then moves on to the home screen.
        assertEquals(0, storage.userInvalidAttempts)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(MainActivity.HOME_ACTIVITY, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun fiveWrongEntriesBlockTheInput() {
        signIn()
        setPin("1234")
        val screen = lockScreen("UNLOCK")
        // After the fifth wrong entry, the input is disabled and the forgot-password button
        // appears.
        repeat(5) { screen.enterPin("0000") }
        assertEquals(screen.getString(R.string.pin_reset_message), screen.error().text.toString())
        assertFalse(screen.pin().isEnabled)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.forgotPasswordButton)!!.visibility)
    }

    @Test
    fun mismatchedConfirmationIsRefusedAndTheLockCanBeDisabled() {
        signIn()
        val first = lockScreen("SET_PASSWORD")
        first.enterPin("1234")
        // The first entry moves to confirmation. A different second entry gives the mismatch
        // message, and nothing is stored.
        first.enterPin("4321")
        assertEquals(first.getString(R.string.password_pin_mismatch), first.error().text.toString())
        assertTrue(storage.encryptedPassword.isEmpty())

        setPin("2468")
        val disable = lockScreen("DISABLE_PASSWORD")
        // Entering the current PIN on the disable screen clears the stored password and closes the
        // screen.
        disable.enterPin("2468")
        assertTrue(disable.isFinishing)
        assertTrue(storage.encryptedPassword.isEmpty())
    }

    @Test
    fun passwordsNeedEightCharactersAndPinsTheirLength() {
        signIn()
        val medium = lockScreen("SET_PASSWORD", "MEDIUM")
        // MEDIUM complexity gives a six-digit PIN box, which takes focus at once.
        assertEquals(6, medium.pin().itemCount)
        assertTrue(medium.pin().isFocused)

        val high = lockScreen("SET_PASSWORD", "HIGH")
        // HIGH complexity uses a text password field instead. "short12" is 7 characters, one below
        // the minimum of 8, and it is submitted through the IME done action.
        val input = high.findViewById<TextInputLayout>(R.id.inputPassword)!!
        assertEquals(View.VISIBLE, input.visibility)
        input.editText!!.setText("short12")
        input.editText!!.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
        assertEquals("Password must be at least 8 characters long", high.error().text.toString())
    }

    @Test
    fun withoutAnEnrolledBiometricTheLockAsksToEnrolOneAndCancelUnlocks() {
        signIn()
        setPin("1234")
        // Asks the lock screen to use biometrics as well as the PIN.
        storage.setBiometricRequested(true)
        // the device has biometrics but none enrolled (BIOMETRIC_ERROR_NONE_ENROLLED)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setAuthenticatorType(11)
        val screen = lockScreen("AUTH_BIOMETRIC")
        // The enrol prompt is an AlertDialog. Its negative button cancels, and cancelling finishes
        // the lock screen.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(screen.getString(R.string.biometric_enroll_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}

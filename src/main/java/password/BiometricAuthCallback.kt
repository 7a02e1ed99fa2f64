package password

import androidx.biometric.BiometricPrompt
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment

/**
 * The biometric prompt's answers (on the prompt's executor thread), handed to [fragment] on the
 * main thread: success unlocks; a permanent lockout opens the blocked screen.
 */
class BiometricAuthCallback(
    private val fragment: PasswordFragment,
    private val shouldForceUnlock: Boolean,
    private val changePassword: Boolean,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.activity?.runOnUiThread { fragment.onPasswordUnlocked(shouldForceUnlock) }
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
            fragment.activity?.runOnUiThread { fragment.openBiometricBlocked(errorCode) }
        }
    }
}

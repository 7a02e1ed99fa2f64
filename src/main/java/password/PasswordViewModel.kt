package password

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import prefs.SharedPrefsStorage
import usecase.LogoutUseCase

/** The app lock screen's state: its title, the lock's complexity, and the stored password. */
class PasswordViewModel(
    private val application: Application,
    private val storage: SharedPrefsStorage,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    val title = MediatorLiveData<String>()

    val viewPreferenceStorage = LockPreferences(storage)

    val passwordStore = PasswordStore(storage)

    val passwordComplexity = MutableLiveData(PasswordComplexity.valueOf(storage.passwordComplexity))

    /** Set when the user skipped the security screen in this session. */
    var securityScreenSkipped = false

    /** Set while a chat is open behind the lock (the biometric prompt is then shown at once). */
    var chatOpen = false

    /** The biometric enrolment question waiting for an answer (true: open the security settings). */
    val enrollDialog = MutableLiveData<EnrollDialog?>()

    /** A question in a dialog: its texts, and [answer] set true (confirmed) or false once the user chose. */
    class EnrollDialog(val title: String, val message: String, val confirmText: String, val cancelText: String, val answer: MutableLiveData<Boolean>)

    /** Whether the password last checked by [verifyCurrentPassword] is the stored one. */
    val statusLiveData = MediatorLiveData<Boolean>()

    fun textLiveData(resId: Int): LiveData<String> = MutableLiveData(application.getString(resId))

    /** The text of [resId] as a source that the status checks wait for (ActionDispatcher kind 7). */
    fun getLifecycleOwner(resId: Int): LiveData<String> = textLiveData(resId)

    /** Checks [password] against the stored one into [statusLiveData]. */
    fun verifyCurrentPassword(password: String) {
        statusLiveData.value = runCatching { decryptPassword(password) == password }.getOrDefault(false)
    }

    fun isBiometricRequested(): Boolean = storage.isBiometricRequested()

    fun showBiometricEnrollDialog(title: Int, message: Int, confirm: Int, cancel: Int): LiveData<Boolean> {
        val answer = MutableLiveData<Boolean>()
        enrollDialog.value = EnrollDialog(application.getString(title), application.getString(message),
            application.getString(confirm), application.getString(cancel), answer)
        return answer
    }

    fun savePassword(password: String) {
        passwordStore.save(password)
        storage.sharedPreferences.edit()
            .putString(SharedPrefsStorage.KEY_PASSWORD_COMPLEXITY, (passwordComplexity.value ?: PasswordComplexity.LOW).name)
            .apply()
    }

    /** The stored password decrypted with [password]: equal to it only when it is the right one. */
    fun decryptPassword(password: String): String = passwordStore.decrypt(password)

    fun onUnlocked() {
        AppLock.unlocked = true
        storage.securityScreenPending = false
    }

    /** A forgotten app lock: the lock and the session go, and the user signs in anew. */
    fun onForgotPasswordClicked() {
        storage.sharedPreferences.edit()
            .remove(SharedPrefsStorage.KEY_ENCRYPTED_PASSWORD)
            .remove(SharedPrefsStorage.KEY_INVALID_ATTEMPTS)
            .remove(SharedPrefsStorage.KEY_USER_LOCKED)
            .apply()
        logoutUseCase.logout()
        application.startActivity(
            Intent(application, OnBoardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}

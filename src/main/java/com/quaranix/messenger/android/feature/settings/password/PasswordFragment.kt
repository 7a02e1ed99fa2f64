/*
 * Runs an app lock screen that handles four jobs: setting a new password or PIN in two steps,
 * unlocking, turning the password off, and biometric unlock. The fragment reads its mode,
 * complexity and flags from its arguments in onViewCreated. Typed input reaches onContinueClicked,
 * which branches on passwordState and ends in onPasswordUnlocked (closes the host activity with
 * RESULT_OK) or onInvalidInput. The biometric path runs startBiometricAuth, then
 * launchBiometricPrompt, then BiometricAuthCallback. The invalid-attempt counter in
 * viewPreferenceStorage is shared by updateAttemptsMessage, launchBiometricPrompt and the unlock
 * code, and it caps entries at 5.
 */
package com.quaranix.messenger.android.feature.settings.password

import activities.BaseActivity
import analytics.AnalyticsTracker
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.FragmentPasswordBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import extensions.error
import firebase.FirebaseUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import logging.AppLogger
import mainrouter.MainRouterFactory
import password.BiometricAuthCallback
import password.PasswordComplexity
import password.PasswordState
import password.PasswordViewModel
import router.MainRouter
import storage.SharedPrefsStorage
import ui.hideKeyboard
import ui.shake
import ui.showKeyboard
import viewbinding.viewBinding

/**
 * Each instance serves one PasswordState. Moving from entering to confirming a new password
 * replaces this fragment with a fresh instance, and passwordState itself changes afterwards only
 * in onResume.
 */
class PasswordFragment : BaseFragment(11) {

    @Inject
    lateinit var mainRouterFactory: MainRouterFactory
    @Inject
    lateinit var firebaseUtils: FirebaseUtils
    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var coroutineContext: CoroutineContext

    /**
     * Assigned in onViewCreated and read by onPasswordUnlocked when an initial-unlock flag is set,
     * so an unlock before the view exists would throw UninitializedPropertyAccessException.
     */
    lateinit var mainRouter: MainRouter

    /**
     * The UNLOCK default is overwritten from the key_password_state argument. The value selects
     * the branch in onContinueClicked, the back-press handling and which buttons are visible.
     */
    var passwordState: PasswordState = PasswordState.UNLOCK

    /**
     * Forwarded to the confirm instance through its arguments. startBiometricAuth and
     * launchBiometricPrompt take a parameter of the same name and use that parameter instead of
     * this field.
     */
    var changePassword = false

    /**
     * A new prompt is built on every launchBiometricPrompt call. Only the most recent one is kept
     * here.
     */
    lateinit var biometricPrompt: BiometricPrompt

    val binding: FragmentPasswordBinding by viewBinding(FragmentPasswordBinding::bind)

    private val toolbarBinding: ViewDetailScreenToolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    val viewModel: PasswordViewModel by viewModels()

    /**
     * Built lazily, so getString runs when the first prompt is shown rather than at construction.
     * Because only BIOMETRIC_STRONG is allowed and device credentials are not, the prompt needs
     * the negative button text.
     */
    private val biometricPromptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setNegativeButtonText(getString(android.R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }

    /**
     * Registered in a property initializer, which satisfies the Activity Result rule that
     * registration happens before the fragment is started. The settings result is ignored, and
     * startBiometricAuth re-runs so enrollment is checked again.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startBiometricAuth(animation = false, changePassword = false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Lets data-binding expressions, such as the title, follow LiveData for as long as the
            // view exists.
            lifecycleOwner = viewLifecycleOwner

            val hostActivity = activity as AppCompatActivity
            // The payload is null when the fragment has no arguments.
            val payload = arguments?.let { firebaseUtils.extractFirebasePayload(it) }
            val navigator = navigator
            mainRouter = mainRouterFactory.provideMainRouter(hostActivity, payload, navigator)

            viewModel.title.observe(viewLifecycleOwner) { title = it }
            viewModel.enrollDialog.observe(viewLifecycleOwner) { it?.let(app.dispatch.ActionDispatcher(this@PasswordFragment, 5)) }

            // A missing key falls back to UNLOCK. An unknown name makes valueOf throw
            // IllegalArgumentException.
            passwordState = PasswordState.valueOf(arguments?.getString("key_password_state") ?: "UNLOCK")

            changePassword = arguments?.getBoolean("key_change_password", false) ?: false

            // A locked user goes straight to the biometric checks, and the keyboard is not opened
            // further down.
            if (viewModel.viewPreferenceStorage.isUserLocked) {
                loadingAnimation.visibility = View.GONE
                startBiometricAuth(animation = false, changePassword = false)
            }

            // A complexity passed in the arguments overrides the view model's value. Without one,
            // getPasswordComplexity falls back to LOW when the value is null.
            arguments?.getString("key_password_complexity")?.let {
                viewModel.passwordComplexity.value = PasswordComplexity.valueOf(it)
            }

            (activity as AppCompatActivity).supportActionBar?.hide()
            // Hide default back arrow
            if (passwordState == PasswordState.UNLOCK || passwordState == PasswordState.SET_PASSWORD) {
                (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }

            inputPin.apply {
                setAnimationEnable(true)
                isEnabled = true
                isFocusable = true
                isFocusableInTouchMode = true

                // Submits on its own once every PIN cell is filled. For example, with MEDIUM there
                // are 6 cells, so the sixth digit calls onContinueClicked.
                doAfterTextChanged { text ->
                    if (text?.length == inputPin.itemCount) {
                        onContinueClicked()
                    }
                }
                // Set once during setup: LOW gets 4 cells, while MEDIUM and HIGH get 6. For HIGH
                // the PIN view is hidden anyway.
                itemCount = if (getPasswordComplexity() == PasswordComplexity.LOW) 4 else 6
            }

            // HIGH uses the free-text field and every other level uses the PIN view.
            // getEnteredPassword, clearPasswordInput and inputView follow the same split.
            viewModel.passwordComplexity.observe(viewLifecycleOwner) {
                inputPassword.isVisible = it == PasswordComplexity.HIGH
                inputPin.isVisible = it != PasswordComplexity.HIGH
            }

            // Opens the prompt directly, skipping the hardware and enrollment checks in
            // startBiometricAuth. The attempt limit and the screen-lock check in
            // launchBiometricPrompt still apply.
            inputPassword.setEndIconOnClickListener {
                launchBiometricPrompt(false, false)
            }

            // Returning true consumes the Done action after submitting. Any other action is left
            // to the default handling.
            inputPassword.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onContinueClicked()
                    true
                } else {
                    false
                }
            }

            cancelButton.apply {
                setOnClickListener {
                    // Closes every activity of this task with the same affinity instead of going
                    // back one screen.
                    activity?.finishAffinity()
                }
                // Reads the complexity stored in sharedPrefsStorage, not the one passed in the
                // arguments.
                isVisible =
                    passwordState == PasswordState.SET_PASSWORD &&
                    PasswordComplexity.valueOf(sharedPrefsStorage.passwordComplexity) != PasswordComplexity.HIGH
            }

            forgotPasswordButton.apply {
                setOnClickListener {
                    viewModel.onForgotPasswordClicked()
                }
                // Shown for every state in which an existing password has to be entered
                isVisible =
                    passwordState >= PasswordState.UNLOCK && passwordState <= PasswordState.DISABLE_PASSWORD
            }

            // Skipped for a locked user, because the biometric flow has already started above.
            if (getPasswordComplexity() != PasswordComplexity.HIGH) {
                if (!viewModel.viewPreferenceStorage.isUserLocked) inputPin.showKeyboard()
            } else {
                if (!viewModel.viewPreferenceStorage.isUserLocked) inputPassword.showKeyboard()
            }

            with(viewModel) {
                // Feeds the password_title string into the title LiveData, which the observer
                // above writes into the binding.
                title.addSource(textLiveData(R.string.password_title)) { title.value = it }
            }
        }
    }

    /**
     * A locked user is sent to the blocked screen. Anyone else has the biometric request flag
     * cleared, so later startBiometricAuth calls skip the prompt, and is unlocked with
     * shouldForceUnlock set, which opens SecurityActivity when securityScreenPending is true.
     */
    fun onBiometricUnavailable() {
        if (viewModel.viewPreferenceStorage.isUserLocked) {
            openBiometricBlocked(0)
            return
        }
        AppLogger.log("Biometric is not Set")
        sharedPrefsStorage.setBiometricRequested(false)
        onPasswordUnlocked(shouldForceUnlock = true)
    }

    /**
     * Returns true in every state, so the system never handles back here itself. Only UNLOCK also
     * closes the task.
     */
    override fun onBackPressed() =
        when (passwordState) {
            PasswordState.UNLOCK -> {
                activity?.finishAffinity()
                true
            }
            else -> {
                true
            }
        }

    /**
     * Clears only the input that matches the current complexity.
     */
    fun clearPasswordInput() {
        if (getPasswordComplexity() == PasswordComplexity.HIGH) {
            binding.inputPassword.editText?.setText(null)
        } else {
            binding.inputPin.setText(null)
        }
    }

    /**
     * Example: with 2 invalid attempts the message shows 3 remaining. At 5 or more the input is
     * disabled, endIconMode 0 removes the biometric icon, and the forgot-password button is shown.
     * With 0 attempts nothing changes.
     */
    fun updateAttemptsMessage() {
        with(binding) {
            if (viewModel.viewPreferenceStorage.userInvalidAttempts >= 5) {
                inputPassword.endIconMode = 0
                inputView.isEnabled = false
                errorText.apply {
                    text = context.getString(R.string.pin_reset_message)
                    setTextColor(context.getColor(R.color.errorBg))
                    isVisible = true
                }
                forgotPasswordButton.isVisible = true
            } else if (viewModel.viewPreferenceStorage.userInvalidAttempts > 0) {
                errorText.apply {
                    text =
                        context.getString(
                            R.string.wrong_pin,
                            (5 - viewModel.viewPreferenceStorage.userInvalidAttempts).toString()
                        )
                    isVisible = true
                }
            }
        }
    }

    /**
     * A null complexity is treated as LOW.
     */
    fun getPasswordComplexity(): PasswordComplexity =
        viewModel.passwordComplexity.value ?: PasswordComplexity.LOW

    fun getEnteredPassword(): String {
        return if (getPasswordComplexity() == PasswordComplexity.HIGH) {
            binding.inputPassword.editText?.text.toString()
        } else {
            binding.inputPin.text?.toString() ?: ""
        }
    }

    /**
     * The view that shake, hideKeyboard and the lockout in updateAttemptsMessage act on, chosen
     * the same way as the visible input.
     */
    val inputView: View
        get() =
            if (getPasswordComplexity() == PasswordComplexity.HIGH) {
                binding.inputPassword
            } else {
                binding.inputPin
            }

    /**
     * Closes the task first, then starts the blocked screen through the navigator's context, with
     * the given code as an extra.
     */
    fun openBiometricBlocked(errorCode: Int) {
        activity?.finishAffinity()
        val navigator = navigator
        val intent = Intent(navigator.context, BiometricBlockedActivity::class.java)
        intent.putExtra("biometric_error_code", errorCode)
        navigator.startActivity(intent)
    }

    /**
     * Checks run in order: a locked user on unusable hardware goes to the blocked screen; no
     * enrolled biometric leads to the enroll dialog; a usable biometric opens the prompt;
     * otherwise the app unlocks. The checks read the changePassword argument (true right after a
     * new password is confirmed).
     */
    fun startBiometricAuth(animation: Boolean, changePassword: Boolean) {
        // Only for a locked user, these three statuses lead to the blocked screen. Any other
        // status continues to the enrollment and prompt checks below.
        if (viewModel.viewPreferenceStorage.isUserLocked) {
            activity?.let {
                val status = BiometricManager.from(it)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                if (status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ||
                    status == BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ||
                    status == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                ) {
                    openBiometricBlocked(3)
                    return
                }
            }
        }
        // The enroll dialog appears only when biometrics were requested and no strong biometric is
        // enrolled. A confirmation opens security settings, and the launcher above runs the checks
        // again on return. Any other emitted value, including null, unlocks without force.
        val noneEnrolledActivity = activity
        if (noneEnrolledActivity != null &&
            BiometricManager.from(noneEnrolledActivity)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED &&
            viewModel.isBiometricRequested() && !changePassword
        ) {
            // Ask the user to enroll a biometric first
            viewModel.showBiometricEnrollDialog(R.string.biometric_enroll_title, R.string.biometric_enroll_message, R.string.biometric_enroll_confirm, R.string.biometric_enroll_cancel)
                .observe(viewLifecycleOwner) { confirmed ->
                    if (confirmed == true) {
                        activityResultLauncher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS))
                    } else {
                        onPasswordUnlocked(false)
                    }
                }
            return
        }
        val availableActivity = activity
        if (availableActivity != null &&
            BiometricManager.from(availableActivity)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS &&
            viewModel.isBiometricRequested() && !changePassword
        ) {
            // Returns here so the unlock waits for BiometricAuthCallback.
            launchBiometricPrompt(animation, changePassword)
            return
        }
        // After a new password is confirmed, animation arrives as true, so SecurityActivity opens
        // if a security screen is pending.
        if (changePassword) {
            onPasswordUnlocked(animation)
            return
        }
        // Example: if securityScreenSkipped is false and securityScreenPending is true, force is
        // true and SecurityActivity is started after the unlock.
        onPasswordUnlocked(!viewModel.securityScreenSkipped && sharedPrefsStorage.securityScreenPending)
    }

    fun launchBiometricPrompt(shouldForceUnlock: Boolean, changePassword: Boolean) {
        // At 5 or more invalid attempts no prompt appears and nothing else happens.
        if (viewModel.viewPreferenceStorage.userInvalidAttempts >= 5) {
            return
        }
        // Without a secure screen lock, or without an activity, the prompt is silently skipped.
        val keyguardManager =
            activity?.applicationContext?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (keyguardManager == null || !keyguardManager.isDeviceSecure) {
            return
        }
        AppLogger.log("biometricPrompt Initialised: " + this::biometricPrompt.isInitialized)
        // The callback receives this fragment and both flags, so the authentication result can
        // drive the unlock.
        biometricPrompt = BiometricPrompt(
            this,
            biometricExecutor,
            BiometricAuthCallback(this, shouldForceUnlock, changePassword)
        )
        AppLogger.log("BIOMETRIC  authenticate Launched")
        biometricPrompt.authenticate(biometricPromptInfo)
    }

    /**
     * Resets the invalid-attempt counter under the same key that onInvalidInput increments. The
     * reset and onUnlocked happen even if the fragment is already detached, in which case the
     * method stops at the next line.
     */
    fun onPasswordUnlocked(shouldForceUnlock: Boolean) {
        viewModel.viewPreferenceStorage.preferences
            .intPreference("key_user_invalid_app_unlock_attempts", 0)
            .set(0)
        viewModel.onUnlocked()
        val hostActivity = activity ?: return
        inputView.hideKeyboard()
        // The result is set before finish so the caller receives RESULT_OK.
        activity?.setResult(Activity.RESULT_OK)
        hostActivity.finish()
        // Only a Boolean true stored under either key matches. Any other value or a missing key
        // skips starting the main activity.
        if (arguments?.get("key_initial_unlock") == true ||
            arguments?.get("key_set_initial_password") == true
        ) {
            mainRouter.startMainActivity()
        }
        if (shouldForceUnlock && sharedPrefsStorage.securityScreenPending) {
            val navigator = navigator
            val intent = Intent(navigator.context, SecurityActivity::class.java)
            intent.putExtra("key_force_unlock", false)
            navigator.startActivity(intent)
        }
    }

    /**
     * Shakes the input and signals an error on the host activity. Only when countAttempt is set
     * does the stored counter rise, for example from 4 to 5, which makes updateAttemptsMessage
     * lock the input.
     */
    fun onInvalidInput(countAttempt: Boolean) {
        inputView.shake()
        context?.let { (it as BaseActivity).error() }
        if (countAttempt) {
            val storage = viewModel.viewPreferenceStorage
            val attempts = storage.userInvalidAttempts + 1
            storage.preferences
                .intPreference("key_user_invalid_app_unlock_attempts", 0)
                .set(attempts)
            updateAttemptsMessage()
        }
    }

    fun onContinueClicked(): Any? {
        val binding = binding
        return when (passwordState) {
            PasswordState.SET_PASSWORD -> {
                val enteredPassword = getEnteredPassword()
                binding.inputPassword.error = ""
                // Example: MEDIUM needs 6 characters, so 5 digits show "PIN must be 6 digits". Any
                // length that passes this check is also non-empty.
                val minLength =
                    when (getPasswordComplexity()) {
                        PasswordComplexity.LOW -> 4
                        PasswordComplexity.MEDIUM -> 6
                        PasswordComplexity.HIGH -> 8
                    }
                if (enteredPassword.isNotEmpty() && enteredPassword.length >= minLength) {
                    // Open a new instance of this screen to confirm the entered password
                    val nextArguments = (arguments?.let { Bundle(it) } ?: Bundle()).apply {
                        putString("key_first_input", enteredPassword)
                        putString("key_password_state", "CONFIRM_PASSWORD")
                        putString("key_password_complexity", getPasswordComplexity().name)
                        putBoolean("key_change_password", changePassword)
                    }
                    fragmentManager?.beginTransaction()
                        ?.replace(R.id.passwordContainer, PasswordFragment().apply { arguments = nextArguments })
                        ?.addToBackStack(null)
                        ?.commit()
                } else {
                    binding.errorText.apply {
                        isVisible = true
                        text =
                            if (getPasswordComplexity() == PasswordComplexity.HIGH) {
                                "Password must be at least $minLength characters long"
                            } else {
                                "PIN must be $minLength digits"
                            }
                    }
                    inputView.shake()
                    context?.let { (it as BaseActivity).error() }
                }
            }

            PasswordState.CONFIRM_PASSWORD -> {
                val enteredPassword = getEnteredPassword()
                if (enteredPassword.isNotEmpty()) {
                    // On a match the password is saved, and startBiometricAuth runs with
                    // changePassword set to true. That skips enrollment and the prompt and goes
                    // straight to onPasswordUnlocked(true).
                    val firstInput = arguments?.getString("key_first_input", "") ?: ""
                    if (firstInput == enteredPassword) {
                        viewModel.savePassword(getEnteredPassword())
                        startBiometricAuth(animation = true, changePassword = true)
                        return Unit
                    }
                    binding.errorText.apply {
                        isVisible = true
                        text =
                            if (getPasswordComplexity() == PasswordComplexity.HIGH) {
                                getString(R.string.password_password_mismatch)
                            } else {
                                getString(R.string.password_pin_mismatch)
                            }
                    }
                }
                // Reached on an empty entry or a mismatch. The attempt is not counted, and an
                // empty entry leaves the error text unchanged.
                onInvalidInput(false)
                clearPasswordInput()
                Unit
            }

            PasswordState.UNLOCK -> {
                val enteredPassword = getEnteredPassword()
                // The entry is accepted only when decryptPassword returns exactly the entered
                // string.
                if (viewModel.decryptPassword(enteredPassword) == enteredPassword) {
                    onPasswordUnlocked(arguments?.getBoolean("key_force_unlock", false) ?: false)
                    return Unit
                }
                val storage = sharedPrefsStorage
                // The report contains only whether the stored IV, salt and encrypted password are
                // empty, never their values.
                AppLogger.report(
                    PasswordNotAcceptedInvestigationException(
                        storage.encryptionIv.isEmpty(),
                        storage.passwordSalt.isEmpty(),
                        storage.encryptedPassword.isEmpty()
                    )
                )
                onInvalidInput(true)
                clearPasswordInput()
                Unit
            }

            // A correct entry clears the stored encrypted password and the biometric request flag,
            // then unlocks without force. A wrong entry counts as an attempt.
            PasswordState.DISABLE_PASSWORD -> {
                val enteredPassword = getEnteredPassword()
                if (viewModel.decryptPassword(enteredPassword) == enteredPassword) {
                    val storage = viewModel.viewPreferenceStorage
                    storage.preferences
                        .stringPreference("key_encrypted_lock_password", "")
                        .set("")
                    storage.setBiometricRequested(false)
                    onPasswordUnlocked(false)
                    return Unit
                }
                onInvalidInput(true)
                clearPasswordInput()
                Unit
            }

            // This state accepts no typed input. Its biometric flow starts from onResume.
            PasswordState.AUTH_BIOMETRIC -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the state field changes, so the next submit takes the SET_PASSWORD branch. The
        // views set up in onViewCreated are not rebuilt.
        if (passwordState == PasswordState.UNLOCK && !viewModel.passwordStore.hasPassword()) {
            passwordState = PasswordState.SET_PASSWORD
            return
        }
        // Runs on every resume while a chat is open: the prompt reopens if a strong biometric is
        // usable and biometrics were requested, passing on the key_force_unlock argument.
        if (passwordState == PasswordState.UNLOCK &&
            viewModel.passwordStore.hasPassword() && viewModel.chatOpen
        ) {
            val hostActivity = activity
            if (hostActivity != null &&
                BiometricManager.from(hostActivity)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS &&
                viewModel.isBiometricRequested()
            ) {
                launchBiometricPrompt(arguments?.getBoolean("key_force_unlock", false) ?: false, false)
                return
            }
        }
        // Runs the full startBiometricAuth chain with animation set, so a change-free unlock that
        // falls through may force the security screen.
        if (passwordState == PasswordState.AUTH_BIOMETRIC && viewModel.passwordStore.hasPassword()) {
            startBiometricAuth(true, false)
        }
    }

    private companion object {
        /**
         * BiometricPrompt delivers its callbacks on this single background thread, not on the main
         * thread, so callback code must not touch views directly. One thread serves every instance:
         * the prompt's activity-wide state may still post to it after this fragment is gone.
         */
        val biometricExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    }

    /**
     * Carries only three emptiness flags. Because it is a data class, equality compares those
     * flags.
     */
    data class PasswordNotAcceptedInvestigationException(
        val ivEmpty: Boolean,
        val saltEmpty: Boolean,
        val encryptedPasswordEmpty: Boolean
    ) : Exception()
}

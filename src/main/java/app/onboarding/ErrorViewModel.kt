/*
 * Holds the current ErrorState for the UI and sorts throwables into either a state change or a
 * one-off message. handleError maps five exception types straight to a state and stops there. Any
 * other throwable becomes a toast through the injected BiometricContext, or a log entry if no
 * toast matches. Observers read readOnlyState and call resetState once they have acted on a state.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.analytics.BiometricContext
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.network.UploadFailedException
import com.quaranix.messenger.android.io.network.exceptions.AlreadyOnRequestedScreenException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.network.exceptions.CantAccessOtherUserProfile
import com.quaranix.messenger.android.io.network.exceptions.CantAccessOwnProfile
import com.quaranix.messenger.android.io.network.exceptions.CantAccessPagesException
import com.quaranix.messenger.android.io.network.exceptions.HasToChangePasswordException
import com.quaranix.messenger.android.io.network.exceptions.ModuleNotSupportedException
import com.quaranix.messenger.android.io.network.exceptions.SomethingWentWrongException
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import com.quaranix.messenger.android.io.network.exceptions.UserDeletedException
import logging.AppLog
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
handles ui dialog stuff
 */
class ErrorViewModel constructor(private val errorHandler: BiometricContext) : ViewModel() {

    /**
     * LiveData setValue must be called on the main thread, so handleError, setErrorState and
     * resetState must all be invoked from it.
     */
    private val state: MutableLiveData<ErrorState> = MutableLiveData()

    init {
        // Seeds OK, so the first value observers receive is a state that needs no action.
        state.value = ErrorState.OK
    }

    /**
     * Emits only when the value differs from the last one delivered: setting UNAUTHORIZED twice
     * without a reset in between notifies observers once.
     */
    val readOnlyState: LiveData<ErrorState> = state.distinctUntilChanged()

    /**
     * Handles known [Throwable]s
     *
     * If a throwable is known and matches its set
     * e.g. [setErrorState], it is *not* handled further.
     * Otherwise it will be shown as a message (via [BiometricContext.showToast])
     * if known, else logged (via [AppLog])
     *
     * @param throwable to handle
     */
    fun handleError(throwable: Throwable) {
        // Each of these five checks sets a state and returns, so the throwable never reaches the
        // toast or logging branches below.
        if (throwable is AppUpdateForcedException) {
            state.value = ErrorState.FORCE_APP_UPDATE
            return
        }

        if (throwable is UserDeletedException) {
            state.value = ErrorState.USER_DELETED
            return
        }

        if (throwable is HasToChangePasswordException) {
            state.value = ErrorState.PASSWORD_CHANGE_ENFORCED
            return
        }

        if (throwable is TokenRefreshFailedException) {
            state.value = ErrorState.UNAUTHORIZED
            return
        }

        if (throwable is SomethingWentWrongException) {
            state.value = ErrorState.SOMETHING_WENT_WRONG
            return
        }

        // Messages run in viewModelScope on the main dispatcher, so they are dropped once the
        // ViewModel is cleared and its scope is cancelled.
        viewModelScope.launch(Dispatchers.Main) {
            if (throwable is AlreadyOnRequestedScreenException) {
                errorHandler.showToast(R.string.biometrics_error_peer_connection_failed)
            } else if (throwable is SocketTimeoutException) {
                // SocketTimeoutException and UnknownHostException are both IOExceptions, so they
                // must be tested before the IOException branch or they would only be logged.
                errorHandler.showToast(R.string.error_connection_timeout)
            } else if (throwable is UnknownHostException) {
                errorHandler.showToast(R.string.error_device_offline)
            } else if (throwable is AppUpdateForcedException) {
                // shown through the error state instead
            } else if (throwable is UploadFailedException) {
                errorHandler.showToast(R.string.error_upload_failed)
            } else if (throwable is ModuleNotSupportedException) {
                errorHandler.showToast(R.string.error_module_not_supported)
            } else if (throwable is CantAccessOtherUserProfile) {
                // The other-profile, own-profile, communities and pages exceptions all reuse the
                // module-not-supported message.
                errorHandler.showToast(R.string.error_module_not_supported)
            } else if (throwable is CantAccessOwnProfile) {
                errorHandler.showToast(R.string.error_module_not_supported)
            } else if (throwable is CantAccessCommunitiesException) {
                errorHandler.showToast(R.string.error_module_not_supported)
            } else if (throwable is CantAccessPagesException) {
                errorHandler.showToast(R.string.error_module_not_supported)
            } else if (throwable is IOException) {
                // Any remaining IOException is logged as a warning and shows nothing to the user.
                AppLog.warn(throwable)
            } else if (throwable is SomethingWentWrongException) {
                errorHandler.showToast(R.string.error_something)
            } else {
                AppLog.error(throwable)
            }
        }
    }

    /**
     * Sets the [ErrorState] to be displayed
     *
     * @param errorState error state to set
     */
    fun setErrorState(errorState: ErrorState) {
        state.value = errorState
    }

    /**
     * Reset [ErrorState] to [ErrorState.OK]
     */
    fun resetState() {
        // Going back to OK lets the same state fire again later, because readOnlyState suppresses
        // only consecutive repeats.
        state.value = ErrorState.OK
    }
}

/*
 * Turns an ErrorState into navigation and cleanup. A forced update opens the update screen. An
 * enforced password change shows the password screen and halts syncing, uploads and transfers.
 * Unauthorized, deleted and missing users are sent to onboarding in a fresh task, and the first
 * two are logged out first. The class keeps no state of its own, so each call acts only on the
 * state passed in.
 */
package app.onboarding

import adapters.SourceAdapter
import android.content.Intent
import app.sync.FileTransferManager
import app.sync.FileUploader
import app.sync.ModelSyncer
import callables.LogoutCallable
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import creators.SingleCreator
import defaults.DefaultErrorHandlers
import navigation.Navigator
import observers.ConsumerObserver
import reactive.ApiScheduler
import usecase.LogoutUseCase

class ErrorActionHandler(
    private val navigator: Navigator,
    private val modelSyncer: ModelSyncer,
    private val fileUploader: FileUploader,
    private val fileTransferManager: FileTransferManager,
    private val logoutUseCase: LogoutUseCase,
    private val apiScheduler: ApiScheduler
) {

    /**
     * A null state is ignored. OK and SOMETHING_WENT_WRONG need no navigation here, so they return
     * without side effects.
     */
    fun handleErrorState(errorState: ErrorState?) {
        if (errorState == null) {
            return
        }

        when (errorState) {
            ErrorState.OK,
            ErrorState.SOMETHING_WENT_WRONG -> return
            ErrorState.FORCE_APP_UPDATE ->
                navigator.startActivity(Intent(navigator.context, EnforceAppUpdateActivity::class.java))
            // Sync and all pending uploads and transfers are stopped right after the password
            // screen is shown, so no background work keeps running under the old credentials.
            ErrorState.PASSWORD_CHANGE_ENFORCED -> {
                navigator.showPasswordChange()
                modelSyncer.stopSync()
                fileUploader.cancelUploads()
                fileTransferManager.apiFacade.cancelTransfers()
            }
            ErrorState.UNAUTHORIZED,
            ErrorState.USER_DELETED -> {
                // log out on the api scheduler, then restart onboarding
                val logoutSource = SingleCreator(LogoutCallable(logoutUseCase, 9), 3)
                // Navigation follows this subscribe call directly and is not chained to the logout
                // result, so onboarding is started whether or not the logout has finished.
                SourceAdapter(logoutSource, 1).scheduleOn(apiScheduler)
                    .subscribe(ConsumerObserver(DefaultErrorHandlers.onComplete, DefaultErrorHandlers.onError))
                val intent = Intent(navigator.context, OnBoardingActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task,
                // leaving onboarding as the only screen, so back navigation cannot return to
                // authenticated screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                navigator.startActivity(intent)
            }
            ErrorState.NO_LOGGED_IN_USER -> {
                val intent = Intent(navigator.context, OnBoardingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                navigator.startActivity(intent)
            }
        }
    }
}

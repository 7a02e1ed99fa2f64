/*
 * Keeps the dependencies of a contact-sync screen, a Boolean progress value and display-string
 * fields built from numeric string ids when the view model is created. It is its own coroutine
 * scope. The context is the injected context plus whatever job is current, and it is read again on
 * every access. Calling d() cancels the coroutines started under the old job and puts in a new
 * one, so work launched afterwards runs under the new job.
 */
package app.chat.ui

import Zc.o_2

import app.store.ContactDaoImpl

import auth.LogoutUseCase

import core.BaseViewModel
import core.FeatureManager

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import livedata.ObservableValue

import prefs.SharedPrefsStorage

import repository.TranslationsRepository
import repository.TranslationsRepositoryImpl

class ContactSyncViewModel(
    val contactDao: ContactDaoImpl,
    val sharedPrefsStorage: SharedPrefsStorage,
    val mainThreadScheduler: o_2,
    val logoutUseCase: LogoutUseCase,
    val featureManager: FeatureManager,
    val coroutineCtx: CoroutineContext,
    val translationsRepository: TranslationsRepository
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Coroutine job, replaced after each cancellation
     */
    var job: CompletableJob = Job()

    val compositeDisposable = cd.a_2(0)

    val syncProgressObservable = ObservableValue<Boolean>().apply { l(false) }

    val matchedTitle = mapViewModelString(2131952429)

    val matchedSubmitReaction = mapViewModelString(2131951813)

    val unmatchedTitle = mapViewModelString(2131952773)

    val inviteButtonText = mapViewModelString(2131951939)

    val syncTitleAnimation = mapViewModelString(2131952577)

    val syncTitleInitial = mapViewModelString(2131952232)

    /**
     * Unlike the fields above, this string comes straight from the repository. That needs the
     * injected repository to be a TranslationsRepositoryImpl, and any other implementation makes
     * construction throw ClassCastException.
     */
    val initialSyncText = (translationsRepository as TranslationsRepositoryImpl).getString(2131952789)

    /**
     * Cancels running coroutines, starts a fresh job and clears subscriptions
     */
    override fun d() {
        job.cancel()
        // A cancelled job cancels any child launched into it, so without this new job every later
        // launch in this scope would end at once.
        job = Job()
        compositeDisposable.c()
    }

    /**
     * Coroutine context
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job
}

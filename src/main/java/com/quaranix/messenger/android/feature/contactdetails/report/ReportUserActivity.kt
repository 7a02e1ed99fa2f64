/*
 * Runs a screen for reporting a user or a post, backed by a lazily resolved ReportUserViewModel.
 * onCreate first runs initOnCreate, which calls the superclass onCreate and attaches the component
 * helper. It then copies a boolean intent extra into the view model, starts the view model's start
 * block, and installs the screen content last. The component manager is built at most once,
 * through a double-checked lock on componentLock.
 */
package com.quaranix.messenger.android.feature.contactdetails.report

import android.os.Bundle
import androidx.lifecycle.m0_2
import androidx.lifecycle.x0_2
import app.activity.hilt.ScreenContentLambda
import com.bumptech.glide.c_2
import app.ui.viewmodel.ActivityInjector
import d.k
import i0.e_2
import kotlinx.coroutines.launch
import dagger.hilt.internal.GeneratedComponentManager
import report.ReportUserStartBlock
import report.ReportUserViewModel
import report.ReportUserViewModelProducer

/**
 * Screen to report a user.
 */
class ReportUserActivity : k(), GeneratedComponentManager<Any> {

  //<editor-fold desc="Dependency injection">
  var componentHelper: e_2? = null

  /**
   * Volatile so that a value written inside the synchronized block is seen by threads doing the
   * unlocked first null check.
   */
  @Volatile
  var componentManagerInstance: kc.b_2? = null

  val componentLock = Any()

  var injected = false

  init {
    // Registered in the initializer, so it is in place before any lifecycle callback runs.
    r(ActivityInjector(this, 14))
  }
  //</editor-fold>

  val viewModelLazy = F.k(
    ReportUserViewModel::class,
    ReportUserViewModelProducer(this, 1),
    ReportUserViewModelProducer(this, 0),
    ReportUserViewModelProducer(this, 2),
  )

  override fun B(): x0_2 =
    c_2.p(this, super.B())

  override fun onCreate(savedInstanceState: Bundle?) {
    // This must run first, because the view model is read only after the superclass onCreate has
    // run.
    initOnCreate(savedInstanceState)
    // With a null intent the flag keeps its default and no start block is launched, but the
    // content on the last line is still set.
    intent?.run {
      val viewModel = viewModelLazy.value as ReportUserViewModel
      getBooleanExtra(INTENT_EXTRA_DEFAULT, false)
      // A missing extra gives false.
      viewModel.reportUserOrPost = getBooleanExtra(INTENT_EXTRA_REPORT_USER_POST, false)
      // Launched after the flag is assigned, so the start block sees the value from the intent.
      m0_2.l(viewModel).launch(block = ReportUserStartBlock(viewModel, null))
    }
    e.c_2.a(this, T0.c_2(true, -1831723110, ScreenContentLambda(this, 3)))
  }

  //<editor-fold desc="Dependency injection">
  val componentManager: kc.b_2
    /**
     * Gets the component managing the generated component instance.
     * @return the component manager
     */
    get() {
      // The outer check skips locking once the instance exists, and the inner check stops two
      // threads from each creating one.
      if (componentManagerInstance == null) {
        synchronized(componentLock) {
          if (componentManagerInstance == null) {
            componentManagerInstance = kc.b_2(this)
          }
        }
      }
      return componentManagerInstance!!
    }

  override fun generatedComponent(): Any {
    return componentManager.x()
  }

  fun initOnCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the application is not a GeneratedComponentManager, componentHelper stays null and the
    // safe call in onDestroy does nothing.
    if (application is GeneratedComponentManager<*>) {
      componentHelper = componentManager.b()
      if (componentHelper!!.c()) {
        componentHelper!!.i = C()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops the helper's reference taken in onCreate once the activity is destroyed.
    componentHelper?.i = null
  }
  //</editor-fold>

  companion object {
    /** Boolean extra that is read but not used. */
    const val INTENT_EXTRA_DEFAULT: String = "blockUserOrPost"

    /** Boolean extra that is passed on to the view model. */
    const val INTENT_EXTRA_REPORT_USER_POST: String = "reportUserOrPost"
  }
}

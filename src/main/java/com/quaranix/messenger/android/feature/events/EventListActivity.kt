/*
 * Hosts the event list as composed content. onCreate first runs initOnCreate, which calls the
 * superclass onCreate and attaches the component helper. It then starts two view model coroutines,
 * one loading the filter and one loading events, and installs the screen content. Finally it
 * records a screen view. The component manager is created once behind a double-checked lock, and
 * onDestroy clears the helper.
 */
package com.quaranix.messenger.android.feature.events

import adapter.EventAdapter
import android.os.Bundle
import androidx.lifecycle.m0_2
import androidx.lifecycle.x0_2
import app.activity.hilt.ScreenContentLambda
import com.bumptech.glide.c_2
import app.ui.viewmodel.ActivityInjector
import core.BaseComposeActivity
import eventui.EventListViewModel
import eventui.EventListViewModelProducer
import eventui.LoadEventsBlock
import eventui.LoadFilterBlock
import filter.EventFilter
import i0.e_2
import kotlinx.coroutines.launch
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Activity holding the list of events
 */
class EventListActivity : BaseComposeActivity(0), GeneratedComponentManager<Any> {

  var eventAdapter: EventAdapter? = null
  var eventFilter: EventFilter? = null

  //<editor-fold desc="Dependency injection">
  var componentHelper: e_2? = null

  /**
   * Volatile so that the unlocked first check sees an instance assigned under the lock.
   */
  @Volatile
  var componentManagerInstance: kc.b_2? = null

  val componentLock = Any()

  var injected = false

  init {
    // Registered in the initializer, ahead of every lifecycle callback.
    r(ActivityInjector(this, 27))
  }
  //</editor-fold>

  val viewModelLazy = F.k(
    EventListViewModel::class,
    EventListViewModelProducer(this, 1),
    EventListViewModelProducer(this, 0),
    EventListViewModelProducer(this, 2),
  )

  /**
   * Resolves the lazy view model on first access and casts it on each read.
   */
  val viewModel: EventListViewModel
    get() = viewModelLazy.value as EventListViewModel

  override fun B(): x0_2 =
    c_2.p(this, super.B())

  /**
   * The superclass onCreate runs here, so callers must not call it again.
   */
  fun initOnCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (application is GeneratedComponentManager<*>) {
      componentHelper = componentManager.b()
      if (componentHelper!!.c()) {
        componentHelper!!.i = C()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Must come first, so the view model is read after the superclass onCreate.
    initOnCreate(savedInstanceState)
    val listViewModel = viewModel
    // The filter load runs in the scope obtained for the view model.
    m0_2.l(listViewModel).launch(block = LoadFilterBlock(listViewModel, null))
    // This launch is made on the view model itself and is not chained to the filter load, so
    // nothing here makes the events load wait for it.
    listViewModel.launch(block = LoadEventsBlock(listViewModel, null))
    // Content is set after both loads have been launched.
    e.c_2.a(this, T0.c_2(true, 192694559, ScreenContentLambda(this, 6)))
    viewModel.analytics.trackScreen("Event List")
  }

  //<editor-fold desc="Dependency injection">
  val componentManager: kc.b_2
    /**
     * Gets the component managing the generated component instance.
     * @return the component manager
     */
    get() {
      // Double-checked creation keeps one kc.b_2 even when several threads race here.
      if (componentManagerInstance == null) {
        synchronized(componentLock) {
          if (componentManagerInstance == null) {
            componentManagerInstance = kc.b_2(this)
          }
        }
      }
      // The value cannot be null here, because either the check or the block assigned it.
      return componentManagerInstance!!
    }

  override fun generatedComponent(): Any {
    return componentManager.x()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stays null-safe, because the helper is set only when the application is a
    // GeneratedComponentManager.
    componentHelper?.i = null
  }
  //</editor-fold>
}

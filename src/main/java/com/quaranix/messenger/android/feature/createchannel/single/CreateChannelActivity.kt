/*
 * Shows the contact list for starting a one-to-one channel by plugging a
 * CreateChannelContactsFragment into BaseContactsActivity. The rest is dependency injection: a
 * component manager made at most once behind a double-checked lock, a helper attached in onCreate,
 * and that helper cleared in onDestroy.
 */
package com.quaranix.messenger.android.feature.createchannel.single

import android.os.Bundle
import androidx.lifecycle.x0_2
import com.bumptech.glide.c_2
import app.ui.viewmodel.ActivityInjector
import contactlist.BaseContactsFragment
import contacts.BaseContactsActivity
import i0.e_2
import dagger.hilt.internal.GeneratedComponentManager
import singlecontacts.CreateChannelContactsFragment

/**
 * Activity holding the contact list to create a 1:1 channel.
 */
class CreateChannelActivity : BaseContactsActivity(0), GeneratedComponentManager<Any> {

  //<editor-fold desc="Dependency injection">
  var componentHelper: e_2? = null

  /**
   * Volatile so that a reader outside the lock sees the instance once it is assigned.
   */
  @Volatile
  var componentManagerInstance: kc.b_2? = null

  val componentLock = Any()

  var injected = false

  init {
    // Registered in the initializer, so it exists before onCreate.
    r(ActivityInjector(this, 24))
  }
  //</editor-fold>

  override fun createContactsFragment(): BaseContactsFragment = CreateChannelContactsFragment()
  override fun B(): x0_2 =
    c_2.p(this, super.B())

  //<editor-fold desc="Dependency injection">
  val componentManager: kc.b_2
    get() {
      // The second check inside the lock stops two racing threads from each building a manager.
      if (componentManagerInstance == null) {
        synchronized(componentLock) {
          if (componentManagerInstance == null) {
            componentManagerInstance = kc.b_2(this)
          }
        }
      }
      // The value is non-null here, because either the check or the block assigned it.
      return componentManagerInstance!!
    }

  override fun generatedComponent(): Any {
    return componentManager.x()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The helper is used only when the application is a GeneratedComponentManager; otherwise
    // componentHelper stays null.
    if (application is GeneratedComponentManager<*>) {
      componentHelper = componentManager.b()
      if (componentHelper!!.c()) {
        componentHelper!!.i = C()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The safe call covers the case where onCreate never set the helper.
    componentHelper?.i = null
  }
  //</editor-fold>
}

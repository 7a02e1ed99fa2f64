/*
 * Inflates a layout given by its raw numeric id under AppTheme and checks that its updateButton is
 * a MaterialButton.
 */
package com.quaranix.messenger.android

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

  @Test
  fun pinnedLayoutInflatesUnderTheAppTheme() {
    // MaterialButton needs a MaterialComponents theme to inflate, so the context is wrapped in
    // AppTheme.
    val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    // 2131558445 is the layout that EnforceAppUpdateActivity names by number
    val root = LayoutInflater.from(context).inflate(2131558445, null)
    assertTrue(root.findViewById<android.view.View>(R.id.updateButton) is MaterialButton)
  }
}

package com.quaranix.messenger.android.feature.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quaranix.messenger.android.databinding.ActivityEnforceAppUpdateBinding
import delegates.viewBinding
import ui.BaseActivity
import com.quaranix.messenger.android.R

class EnforceAppUpdateActivity : BaseActivity(R.layout.activity_enforce_app_update) {

  companion object

  private val binding by viewBinding(ActivityEnforceAppUpdateBinding::bind)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding.updateButton.setOnClickListener {
      val appPackageName = packageName

      // A market link needs an app that can handle it. Without one, startActivity throws
      // ActivityNotFoundException, which is caught so the tap does nothing instead of crashing.
      try {
        startActivity(
          Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
        )
      } catch (e: ActivityNotFoundException) {
        // no app on the device can open the store page
      }
    }
  }
}

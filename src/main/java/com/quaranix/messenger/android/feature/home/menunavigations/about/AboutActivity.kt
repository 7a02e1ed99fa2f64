/*
 * Shows the installed versionName and a toolbar whose navigation button closes the screen. The
 * licences button opens the open-source licences list from Google Play services.
 */
package com.quaranix.messenger.android.feature.home.menunavigations.about

import android.os.Bundle
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.databinding.ActivityAboutBinding
import viewbinding.viewBinding

/** The app's version and its licences (HiltBaseActivity variant 22). */
class AboutActivity : HiltBaseActivity(22) {

    val binding by viewBinding(ActivityAboutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // versionName can be null, which shows as empty text.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        binding.versionText.text = version
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.licensesButton.setOnClickListener {
            startActivity(android.content.Intent(this, com.google.android.gms.oss.licenses.OssLicensesMenuActivity::class.java))
        }
    }
}

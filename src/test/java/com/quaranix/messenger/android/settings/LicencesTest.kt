/*
 * Follows the open-source licences path from About. The licences button must start the Play
 * services licence list, and that list must name at least OkHttp and Kotlin. Picking OkHttp must
 * open its licence text. Each screen is built from the intent that the previous one started, and
 * the main looper is idled after setup so that work the screens posted has run before they are
 * read.
 */
package com.quaranix.messenger.android.settings

import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.quaranix.messenger.android.people.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** About, from settings' account row: its licences row opens the list of libraries (filled by AppEventHandler), and a library its licence text. */
@RunWith(RobolectricTestRunner::class)
class LicencesTest {

    @Test
    fun aboutListsTheLibrariesAndShowsALicence() {
        signedIn("alice")
        // accountOption(2) is the About entry of settings' account menu.
        val about = Robolectric.buildActivity(AboutActivity::class.java, accountOption(2)).setup().get()
        about.findViewById<android.view.View>(R.id.licensesButton)!!.performClick()
        val menuIntent = shadowOf(about).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, menuIntent.component!!.className)

        val menu = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, menuIntent).setup().get()
        ShadowLooper.idleMainLooper()
        val list = menu.findViewById<ListView>(R.id.license_list)!!
        // Collects the adapter's item labels, so that a failed check prints the whole list.
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertTrue(names.toString(), "OkHttp" in names && "Kotlin" in names)

        // The row view is passed as null, and the position comes from the collected names.
        list.performItemClick(null, names.indexOf("OkHttp"), 0)
        val licenceIntent = shadowOf(menu).nextStartedActivity
        val licence = Robolectric.buildActivity(OssLicensesActivity::class.java, licenceIntent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("OkHttp", licence.title.toString())
        val text = licence.findViewById<TextView>(R.id.license_activity_textview)!!.text.toString()
        // The licence text must begin with the Apache 2.0 header.
        assertTrue(text, text.startsWith("Licensed under the Apache License, Version 2.0"))
    }
}

/*
 * Asserts nothing. It starts MainActivity under Robolectric, follows the activity that
 * MainActivity launches, builds that one from the same intent, and prints the visible texts of its
 * window. Before that it prints the server host and the user names in the server's store.
 */
package com.quaranix.messenger.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.network.StandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as the launcher does (MainActivity) and prints what the first screen shows:
 * `mvn -q -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // Reads StandIn.server once, and its host and stored user names go into the printed line.
        val server = StandIn.server
        println("Stand-in server: https://${server.host()}/ - workspace address ${server.host()}, " +
            "sign in as one of ${server.store().userNames()}")
        // setup drives the activity through create, start and resume. nextStartedActivity is the
        // intent MainActivity fired during that.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        // The class is loaded from the intent's component name, and the intent is passed on so the
        // next screen gets the same extras.
        val screen = Robolectric.buildActivity(type, next).setup().get()
        println("First screen: ${type.simpleName}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    /**
     * Walks the view tree depth first, in child order. A view that is not VISIBLE is skipped with
     * its whole subtree. A TextView gives its text, or its hint when the text is empty, and
     * nothing when both are empty.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf((view.text.takeIf { it.isNotEmpty() } ?: view.hint ?: "").toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

package com.quaranix.messenger.android.chat

import android.os.Looper
import app.di.AppGraph
import app.sync.ModelSyncer
import kotlinx.coroutines.runBlocking
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.network.StandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage

/** A user signed in on the stand-in's login page, the app's database, and the home screen on its channels tab. */
object ChatFixture {
    val prefs: SharedPrefsStorage get() = AppGraph.get(SharedPrefsStorage::class.java)
    val database: CoyoDatabase get() = AppGraph.get(CoyoDatabase::class.java)

    fun signIn(user: String = "alice") {
        com.quaranix.messenger.android.people.signedIn(user).sharedPreferences.edit()
            .putBoolean("engage_app", true)
            .putString("selected_tab", "CHANNELS")
            .putStringSet("global_permissions", setOf("USE_MESSAGING", "ACCESS_COLLEAGUE_LIST"))
            .apply()
    }

    /** The app's sync fills the database with the stand-in's channels, contacts and messages. */
    fun seedTeam() = runBlocking { AppGraph.get(ModelSyncer::class.java).sync() }

    /** The home screen the last chat was opened from. */
    var lastHome: HomeActivity? = null

    /** Opens the chat of the channel list's row [position] from the home screen. */
    fun openChat(name: String = "Team"): GroupChannelActivity {
        val home = home().also { lastHome = it }
        val list = (home.activeFragment as app.channels2.ChannelsFragment).binding.channelsFragmentRecyclerView
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.channel_name)?.text?.toString() == name }
        waitFor("the channel row") { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(GroupChannelActivity::class.java, intent).setup().also { lastChat = it }.get()
    }

    /** The last chat opened, to take it through a configuration change. */
    var lastChat: org.robolectric.android.controller.ActivityController<GroupChannelActivity>? = null

    /** The home screen with the channels tab shown. */
    fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigationView.selectedItemId = 101
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    fun query(sql: String, vararg args: Any?): List<List<String?>> =
        database.openHelper.readableDatabase.query(sql, args).use { c ->
            val rows = ArrayList<List<String?>>()
            while (c.moveToNext()) rows.add((0 until c.columnCount).map { if (c.isNull(it)) null else c.getString(it) })
            rows
        }

    fun execute(sql: String, vararg args: Any?) {
        database.openHelper.writableDatabase.execSQL(sql, args)
        database.invalidationTracker.refreshVersionsAsync()
    }

    /** Runs the main looper until [check] holds (background work posts back to it). */
    fun waitFor(what: String, check: () -> Boolean) = com.quaranix.messenger.android.people.waitFor(what, check)
}

package com.quaranix.messenger.android.chat

import app.di.AppGraph
import app.sync.ModelSyncer
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import prefs.SharedPrefsStorage

/** A user signed in on the stand-in server, with the app's database synced from it. */
object ChatFixture {
    val prefs: SharedPrefsStorage get() = AppGraph.get(SharedPrefsStorage::class.java)
    val database: CoyoDatabase get() = AppGraph.get(CoyoDatabase::class.java)

    fun signIn(user: String = "alice") {
        prefs.saveSession(StandIn.server.host(), StandIn.signIn(user), "", emptyList(), "u-$user")
    }

    fun sync() = runBlocking { AppGraph.get(ModelSyncer::class.java).sync() }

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
    fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}

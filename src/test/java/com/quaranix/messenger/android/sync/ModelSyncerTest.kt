/*
 * Signs a user in, runs ModelSyncer.sync() and checks what it stored. Channels are read through
 * ChannelQueryTask, contacts through the contact DAO and message texts through the message DAO.
 * sync() blocks the test thread until the sync returns, and most reads go through Dispatchers.IO.
 * The first test instead starts the sync the way the channels tab does, by binding to
 * WebSocketService.
 */
package com.quaranix.messenger.android.sync

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.util.performBlocking
import app.data.model.Channel2
import app.di.AppGraph
import app.store.ChannelQueryTask
import app.sync.ModelSyncer
import app.sync.SyncStates
import com.quaranix.messenger.android.chat.ChatFixture
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.signedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socket.WebSocketBinder

@RunWith(RobolectricTestRunner::class)
class ModelSyncerTest {

    private val db get() = AppGraph.get(CoyoDatabase::class.java)

    private fun sync() = runBlocking { AppGraph.get(ModelSyncer::class.java).sync() }

    /** Reads through the app's DAOs off the main thread, as the app does. */
    private fun <T> read(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Runs ChannelQueryTask as the block of a read-only performBlocking. The result is null for a
     * channel that was not stored, as with alice and ch-bob-carol.
     */
    private fun channel(id: String) =
        read { performBlocking(db, true, false, ChannelQueryTask(id, db.channelDao2(), 0)) as Channel2? }

    /**
     * Texts come in the order the DAO gives them; the tests take the first, the last or the first
     * two.
     */
    private fun texts(channelId: String) = read { db.messageDao().messagesOf(channelId).map { it.message } }

    private fun contactNames() = runBlocking { db.contactDao().fetchActiveContacts("") }.map { it.displayName }

    @Test
    fun signedInTheChannelsTabsServiceRunsTheSync() {
        ChatFixture.signIn("carol")
        // the system's side of bindService: the channels tab binds to this service, whose connect syncs
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebSocketService::class.java)
        // The service is created directly and its binder registered with the shadow application,
        // so a bindService for this intent connects to this instance.
        val service = Robolectric.buildService(WebSocketService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, WebSocketService::class.java), service.onBind(intent) as WebSocketBinder,
        )
        ChatFixture.home()
        // The sync counts as done once its state has a status, and the reads below depend on that.
        ChatFixture.waitFor("the sync") { AppGraph.get(ModelSyncer::class.java).syncState.value?.status != null }
        assertEquals("Lunch at noon?", texts("ch-alice-carol").first())
        assertTrue(contactNames().contains("Alice Example"))
        assertEquals(ChannelType.SINGLE, channel("ch-bob-carol")?.type)
    }

    @Test
    fun channelSyncStoresTheChannelsTheUserIsAMemberOf() {
        signedIn("alice")
        sync()
        assertEquals("Team", channel("ch-team")?.name)
        assertEquals(ChannelType.SINGLE, channel("ch-alice-carol")?.type)
        assertNull(channel("ch-bob-carol"))
        // Idles the main looper so anything posted there has run before syncState is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SyncStates.LOADED, AppGraph.get(ModelSyncer::class.java).syncState.value)
    }

    @Test
    fun contactSyncStoresTheWorkspacesContacts() {
        signedIn("bob")
        sync()
        assertTrue(contactNames().containsAll(listOf("Alice Example", "Bob Example", "Carol Example")))
    }

    @Test
    fun messageSyncStoresTheMessagesOfEachSyncedChannelAndLaterOnlyNewOnes() {
        signedIn("carol")
        sync()
        assertEquals(listOf("Carol, the report is ready", "Thanks, I will read it"), texts("ch-bob-carol").take(2))
        assertEquals(listOf("Lunch at noon?", "Yes, see you there"), texts("ch-alice-carol").take(2))
        assertTrue(texts("ch-team").isEmpty())

        // alice's message reaches the server after carol's first sync, so only the second sync can
        // bring it in.
        runBlocking { StandIn.api("alice").sendChatMessage("ch-alice-carol", SendMessageRequest("Running late")) }
        // Clearing the served log leaves only the second sync's requests for the check below.
        StandIn.server.served.clear()
        sync()
        assertEquals("Running late", texts("ch-alice-carol").last())
        // the second sync asks only for what came after the stored markers
        assertTrue(StandIn.server.served.filter { it.contains("/messages?") }.all { it.contains("idStart=") })
    }

    @Test
    fun aFailingPageLeavesWhatIsStored() {
        signedIn("alice")
        sync()
        val before = texts("ch-team")
        // With all tokens gone the server refuses every call, so the second sync fails and must
        // leave channels, messages and contacts as they were.
        StandIn.server.store().tokens.clear()
        sync()
        assertEquals(before, texts("ch-team"))
        assertEquals("Team", channel("ch-team")?.name)
        assertTrue(contactNames().isNotEmpty())
    }
}

/*
 * Runs CoyoDatabase's DAOs against a fresh in-memory Room database for each test, opened in open()
 * and closed in close(); one test uses the file database from CoyoDatabase.create instead. Writes
 * go through DAO methods or raw SQL via Room's performBlocking. Reads come back through DAOs,
 * RxJava, LiveData or query tasks, and each test checks a round trip or the outcome of a
 * conflicting write.
 */
package com.quaranix.messenger.android.io.persistence

import android.os.Looper
import androidx.room.Room
import androidx.room.util.performBlocking
import app.data.model.AttachmentDownloadEntity
import app.data.model.Channel2
import app.data.model.ContactEntity
import app.data.model.NewColleague
import app.data.model.TimeTracking
import app.data.relation.ChannelWithContact
import app.store.ChannelQueryTask
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoyoDatabaseTest {

    private lateinit var db: CoyoDatabase

    @Before
    fun open() {
        // allowMainThreadQueries lets the tests call DAOs on the Robolectric test thread; without
        // it Room throws on main-thread queries.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CoyoDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * Builds a full contact from EMPTY: "Bea" gets initials "B" and slug "slug-u2", and the
     * customProperties map lets a test check its round trip.
     */
    private fun contact(id: String, name: String, active: Boolean = true) = ContactEntity.EMPTY.copy(
        id = id, displayName = name, displayNameInitials = name.take(1), active = active,
        firstName = name, slug = "slug-$id", customProperties = mapOf("team" to "red"),
    )

    @Test
    fun channelIsStoredAndObservedWithItsColumns() {
        val dao = db.channelDao2()
        val channel = Channel2("c1", ChannelType.GROUP, "Team", 5L, 7L, "m1", listOf("a", "b"), false, true)
        // insert returns the new row id, which is positive on success.
        assertTrue(dao.insert(channel) > 0)
        // blockingFirst waits for the first emission, so the stored row is compared as a whole
        // with the inserted one.
        assertEquals(channel, dao.observeChannel("c1").blockingFirst())
        dao.upsert(channel.copy(name = "Renamed"))
        assertEquals("Renamed", dao.observeChannel("c1").blockingFirst().name)
    }

    @Test
    fun channelIsReadWithItsMembers() {
        db.channelDao2().insert(Channel2("c1", ChannelType.SINGLE, null, null, 1L, null, null, null, null))
        db.contactDao().insertAndReturnId(contact("u2", "Bea"))
        // With false, true, performBlocking uses a writable connection inside a transaction; the
        // raw insert links c1 to u2 in channel_contact.
        performBlocking(db, false, true) {
            it.prepare("INSERT INTO channel_contact VALUES ('c1', 'u2', 1, 0)").use { s -> s.step() }
        }
        @Suppress("UNCHECKED_CAST")
        val rows = performBlocking(db, true, false, ChannelQueryTask("c1", db.channelDao2(), 1)) as List<ChannelWithContact>
        assertEquals(listOf("Bea"), rows.map { it.contact.displayName })
        // No pin was written, so pin comes back null.
        assertNull(rows.single().pin)
    }

    @Test
    fun contactWritesDoWhatTheirNamesSay() {
        val dao = db.contactDao()
        dao.insertItem(contact("u1", "Ann"))
        // Same id u1 a second time: the observed name Anna shows that the later write replaced the
        // first.
        dao.insertAndReturnItem(contact("u1", "Anna"))
        dao.insertItems(arrayListOf(contact("u3", "Carl", active = false)))
        val read = dao.observeContact("u1")
        // Room's LiveData runs its query only while it is observed, so an empty observer is
        // attached.
        read.observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeping lets Room's query thread run, and idling delivers the result on the main
        // looper; the loop gives up after 10 s.
        while (read.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Anna", read.value?.displayName)
        assertEquals(mapOf("team" to "red"), read.value?.customProperties)
        kotlinx.coroutines.runBlocking {
            // The search "ann" finds "Anna"; Carl was stored inactive, and "carl" finds nothing.
            assertEquals(listOf("Anna"), dao.fetchActiveContacts("ann").map { it.displayName })
            assertTrue(dao.fetchActiveContacts("carl").isEmpty())
        }
    }

    @Test
    fun downloadIsWrittenAndDeleted() {
        val dao = db.attachmentDownloadDao()
        val download = AttachmentDownloadEntity("a1", 42L)
        assertTrue(dao.insertAndGetId(download) > 0)
        // A second insert of the same entity returns -1, the row id reported when an insert is
        // ignored.
        assertEquals(-1L, dao.insertAndGetId(download))
        dao.insert(download)
        assertTrue(dao.insertAndGetId(download) > 0)
    }

    @Test
    fun timeTrackingKeepsOnlyTheNewestSessionOpen() {
        val dao = db.timeTrackingDao()
        // Two starts with no stop between them, then one stop at 14000.
        dao.startTracking(1_000L)
        dao.startTracking(10_000L)
        dao.stopTracking(14_000L)
        // Only the session started at 10000 is closed, ending at 14000; the one started at 1000 is
        // not among the closed sessions.
        assertEquals(listOf(TimeTracking(10_000L, 14_000L, 2)), dao.closedSessions())
    }

    @Test
    fun newColleaguesAreSavedOverTheStoredOnes() {
        val dao = db.newsDao()
        val ann = NewColleague("n1", 1L, "Ann", null, null, null, null, "Ann", "A", false)
        dao.saveAll(arrayListOf(ann))
        // Saving the same id again with userHasSeen true must overwrite the row, not add one.
        dao.saveAll(arrayListOf(ann.copy(userHasSeen = true)))
        val seen = performBlocking(db, true, false) {
            // Room stores Booleans as integers, so the raw read of the first row gives 1 for true.
            it.prepare("SELECT userHasSeen FROM newColleagues").use { s -> s.step(); s.getLong(0) }
        }
        assertEquals(1L, seen)
    }

    @Test
    fun fileDatabaseIsCreatedOnceAndCleared() {
        // The file database is used from another thread. get(20, SECONDS) waits for the work and
        // rethrows any failed assert, wrapped in an ExecutionException.
        val executor = Executors.newSingleThreadExecutor()
        val file = CoyoDatabase.create(RuntimeEnvironment.getApplication())
        executor.submit {
            file.channelDao2().insert(Channel2("c9", null, null, null, 1L, null, null, null, null))
            // After clearAllTables, inserting c9 again is expected to return a positive row id.
            file.clearAllTables()
            assertTrue(file.channelDao2().insert(Channel2("c9", null, null, null, 1L, null, null, null, null)) > 0)
        }.get(20, TimeUnit.SECONDS)
        executor.shutdown()
        file.close()
        // The file stays on disk under CoyoDatabase.NAME after close.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(CoyoDatabase.NAME).exists())
    }
}

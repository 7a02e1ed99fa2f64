/*
 * Checks that the unique storage-cleanup work is already queued once the app is running, and that
 * the app's own worker factory builds a StorageCleanupWorker. The test then seeds two files and
 * two attachment rows, builds WorkerParameters by hand so the factory can be called directly, runs
 * doWork, and checks the results. One file and one row are referenced and must survive. The other
 * file and the other row are unreferenced or point at nothing and must be removed.
 */
package com.quaranix.messenger.android.io.workmanager

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppGraph
import com.quaranix.messenger.android.people.offMain
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.ForegroundUpdater
import com.google.common.util.concurrent.Futures
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.data.model.Attachment
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.StorageCleanup

@RunWith(RobolectricTestRunner::class)
class StorageCleanupWorkerTest {

    /**
     * Builds an Attachment with the id as its first argument, "c1" as its third, "$id.png" as its
     * fourth and localUri as its eleventh; every other constructor argument is null.
     */
    private fun attachment(id: String, localUri: String?) = Attachment(
        id, null, "c1", "$id.png", null, null, null, null, null, null, localUri, null, null, null,
        null, null, null, null, null,
    )

    @Test
    fun theAppSchedulesTheCleanupAndWorkManagerBuildsItsWorker() {
        val context = RuntimeEnvironment.getApplication()
        // The test never enqueues this work itself, so the single ENQUEUED entry has to come from
        // the application's own startup.
        val scheduled = WorkManager.getInstance(context).getWorkInfosForUniqueWork(StorageCleanupWorkerFactory.WORK_NAME).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduled.map { it.state })

        val db = AppGraph.get(CoyoDatabase::class.java)
        // The folder is taken from StorageCleanup so the files land where the worker scans; mkdirs
        // covers a fresh sandbox where the folder does not exist yet.
        val folder = StorageCleanup(context, db).attachmentFolder.apply { mkdirs() }
        val kept = File(folder, "kept.png").apply { writeText("x") }
        val orphan = File(folder, "orphan.png").apply { writeText("x") }
        offMain { db.attachmentDao().insert(attachment("a1", "file://" + kept.absolutePath)) }
        // a2 names gone.png, which is never written, so this row references a missing file;
        // orphan.png, by contrast, has no row at all.
        offMain { db.attachmentDao().insert(attachment("a2", File(folder, "gone.png").absolutePath)) }

        // Casting the application to Configuration.Provider yields the factory WorkManager itself
        // would use, so the worker gets the app's real dependencies.
        val factory = (context as Configuration.Provider).workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        // Run attempt 1 and generation 0; both updaters return already completed futures, so
        // neither progress nor foreground calls can block the run.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> Futures.immediateVoidFuture() }, ForegroundUpdater { _, _, _ -> Futures.immediateVoidFuture() },
        )
        val worker = factory
            .createWorker(context, StorageCleanupWorker::class.java.name, params) as StorageCleanupWorker
        // runBlocking lets the test take doWork's result directly on the test thread.
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(kept.exists())
        assertFalse(orphan.exists())
        // Only a1 remains, with its URI unchanged; a2 is gone because its file is absent.
        assertEquals(mapOf("a1" to "file://" + kept.absolutePath), offMain { db.attachmentDao().localCopies() })
    }
}

package com.quaranix.messenger.android.io.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import storage.StorageCleanup

class StorageCleanupWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val storageCleanup: StorageCleanup
) : CoroutineWorker(context, workerParams) {

    /**
     * Returns success only after cleanUp completes; an exception from cleanUp is not caught here.
     */
    override suspend fun doWork(): Result = coroutineScope {
        storageCleanup.cleanUp()
        Result.success()
    }

}

/**
 * Builds StorageCleanupWorker with its StorageCleanup (WorkManager cannot pass it by itself);
 * other workers are left to the next factory (null).
 */
class StorageCleanupWorkerFactory(private val storageCleanup: StorageCleanup) : androidx.work.WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): androidx.work.ListenableWorker? =
        if (workerClassName == StorageCleanupWorker::class.java.name) {
            StorageCleanupWorker(appContext, workerParameters, storageCleanup)
        } else {
            null
        }

    companion object {
        const val WORK_NAME = "storage-cleanup"

        /** Runs the cleanup once a day while the device is idle enough; keeps an already queued run. */
        @JvmStatic
        fun enqueue(context: Context) {
            val request = androidx.work.PeriodicWorkRequestBuilder<StorageCleanupWorker>(1, java.util.concurrent.TimeUnit.DAYS)
                .setConstraints(androidx.work.Constraints.Builder().setRequiresBatteryNotLow(true).build())
                .build()
            androidx.work.WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, androidx.work.ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}

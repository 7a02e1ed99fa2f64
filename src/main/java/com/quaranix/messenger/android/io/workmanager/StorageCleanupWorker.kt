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

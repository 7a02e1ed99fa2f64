package app.sync

import android.app.DownloadManager
import android.content.Context
import app.di.AppGraph

/**
 * Runs file transfers through [apiFacade]. Written with only what ErrorActionHandler calls.
 */
open class FileTransferManager(val apiFacade: TransferFacade = TransferFacade()) {

    /** The transfers under way: the uploads (FileUploader) and the app's downloads (the download manager's). */
    open class TransferFacade {
        /** Cancels the uploads under way and removes the downloads that have not finished. */
        open fun cancelTransfers() {
            AppGraph.get(FileUploader::class.java).cancelUploads()
            val downloads = AppGraph.get(Context::class.java).getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val running = DownloadManager.Query()
                .setFilterByStatus(DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED)
            val ids = ArrayList<Long>()
            downloads.query(running).use { while (it.moveToNext()) ids.add(it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))) }
            if (ids.isNotEmpty()) downloads.remove(*ids.toLongArray())
        }
    }
}

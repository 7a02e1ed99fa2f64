package app.sync

/**
 * Runs file transfers through [apiFacade]. Written by #3 with only what ErrorActionHandler calls.
 */
open class FileTransferManager(val apiFacade: TransferFacade = TransferFacade()) {

    /** The transfers under way. */
    open class TransferFacade {
        open fun cancelTransfers() {
        }
    }
}

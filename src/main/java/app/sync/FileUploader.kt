package app.sync

/**
 * Uploads files to the workspace. Written by #3 with only what ErrorActionHandler calls.
 */
open class FileUploader {
    /** Cancels the uploads still pending. */
    open fun cancelUploads() {
    }
}

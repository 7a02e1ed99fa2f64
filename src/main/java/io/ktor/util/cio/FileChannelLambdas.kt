package io.ktor.util.cio

import java.io.RandomAccessFile

/**
 * ktor-utils' readChannel completion handler under its shrunk name: the file the channel read,
 * opened lazily, is closed when the channel's job completes.
 */
fun a(file: Lazy<*>, cause: Throwable?) {
    if (file.isInitialized()) {
        (file.value as RandomAccessFile).close()
    }
}

package handler

/** Work that a dispatching holder runs inline or posts to its handler. */
fun interface PendingWork {
    fun perform()
}

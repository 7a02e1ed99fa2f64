package pushwork

/** A piece of push work run on the messaging executor. */
class MessagingRunnable(private val work: () -> Unit) : Runnable {
    override fun run() = work()
}

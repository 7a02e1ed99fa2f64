package loading

/** Something that loads a page of data; [load] suspends until page [page] is there (its resume state: app.channel.SuspendCallContinuation). */
interface DataLoader {
    suspend fun load(page: Int): Any?
}

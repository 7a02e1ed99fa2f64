package concurrent

/** A waiting thread of a future (Guava keeps its Waiter private). */
class LinkedNode {
    @Volatile
    var thread: Thread? = null

    @Volatile
    var next: LinkedNode? = null
}

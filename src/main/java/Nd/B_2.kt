package Nd

/** kotlin's TuplesKt under its shrunk name: [to] makes a Pair. */
object B_2 {
    @JvmStatic
    fun <A, B> to(first: A, second: B): Pair<A, B> = Pair(first, second)
}

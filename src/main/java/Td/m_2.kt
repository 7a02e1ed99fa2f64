package Td

/** kotlin.coroutines.EmptyCoroutineContext under its shrunk name: [e] is the instance. */
object m_2 {
    @JvmField
    val e: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}

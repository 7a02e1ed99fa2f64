package Td

/** ContinuationInterceptor's key under its shrunk name: [e] is the key. */
object f_2 {
    @JvmField
    val e: kotlin.coroutines.ContinuationInterceptor.Key = kotlin.coroutines.ContinuationInterceptor.Key
}

package xc

/** ktor's response events under a shrunk name: [e] is HttpResponseCancelled. */
object b_2 {
    @JvmField
    val e = io.ktor.client.utils.HttpResponseCancelled
}

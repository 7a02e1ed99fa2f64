package providerrefs

/** Stand-in for a datatransport component provider. */
fun interface ComponentRef {
    fun get(): Any?
}

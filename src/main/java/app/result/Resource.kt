package app.result

/** A loaded value ([data]) or the [error] that stopped its loading. */
data class Resource(val value: Any?, val error: Throwable? = null) {
    fun data(): Any? = value
}

package app.sync

/** Applies one header step to a request. */
object HeaderSetter {
    fun set(header: (RequestBuilder) -> Unit, builder: RequestBuilder) {
        header(builder)
    }
}

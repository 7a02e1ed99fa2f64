package settings

/** Stand-in for a library's per-id flag store (library unknown). */
fun interface FlagStore {
    fun setFlag(id: String, value: Boolean)
}

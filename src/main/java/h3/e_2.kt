package h3

/** media3's Consumer under its shrunk name. */
interface e_2 {
    fun accept(o: Any?)
}

package q3

/** A listener whose one call, d, asks for the content to be loaded again. */
interface r_2 {
    fun d()
}

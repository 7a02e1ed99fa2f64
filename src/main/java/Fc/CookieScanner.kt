package Fc

/** Reads a text from left to right one character at a time (ktor's cookie date lexer). */
class CookieScanner(val source: String, private val kind: Int) {
    var index = 0
        private set

    private val hasRemaining: Boolean get() = index < source.length

    /** Whether the next character passes [predicate], without taking it. */
    fun test(predicate: (Char) -> Boolean): Boolean = hasRemaining && predicate(source[index])

    /** Takes the next character if it passes [predicate]. */
    fun accept(predicate: (Char) -> Boolean): Boolean = test(predicate).also { if (it) index++ }

    /** Takes characters while they pass [predicate]; whether any was taken. */
    fun acceptWhile(predicate: (Char) -> Boolean): Boolean {
        if (!test(predicate)) return false
        while (test(predicate)) index++
        return true
    }
}

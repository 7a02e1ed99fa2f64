package support

/** Checks on text and saved values. */
object ValueChecks {
    private const val ESCAPABLE = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"

    /** Whether the character at [index] is one a backslash escapes (CommonMark's ASCII punctuation). */
    fun isEscapableAt(index: Int, text: CharSequence): Boolean = index < text.length && ESCAPABLE.indexOf(text[index]) >= 0

    fun missingKey(key: String): Nothing = throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type.")
}

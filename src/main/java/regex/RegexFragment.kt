package regex

/** A piece of a grammar's regex: its pattern, the capture groups it uses, and whether it is grouped. */
class RegexFragment(val pattern: String, val size: Int = 0, val trailing: Boolean = false)

package mention

/** Marks the typed name of a mention (the text after `@`); [len] is its length. */
class MentionSpan(val len: Int)

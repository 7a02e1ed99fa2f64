package app.text

/** A source of [text] read character by character. */
class TextSource(val text: CharSequence)

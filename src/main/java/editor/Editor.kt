package editor

/** android.text.Spannable under its invented name (the editable text of Markwon's editor). */
typealias SpannableText = android.text.Spannable

/** Markwon editor's PersistedSpans.SpanFactory: makes a new span of one type. */
fun interface SpanFactory {
    fun create(): Any
}

package app.text

/** The span a text part gets and its Spanned flags, filled in by a styling callback. */
class SpanSpec {
    var span: Any? = null
    var flags: Int = 0
}

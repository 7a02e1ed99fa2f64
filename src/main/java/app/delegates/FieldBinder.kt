package app.delegates

/** A screen's view-binding holder: the screen that hosts it and the binding of its current view (null while it has none). */
class FieldBinder(val host: Any) {
    var binding: Any? = null
}

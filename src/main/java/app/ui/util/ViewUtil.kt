package app.ui.util

import app.ui.extensions.toVisibility as visibilityOf

/** VISIBLE when true, GONE when false (app.ui.extensions' toVisibility under this package). */
fun Boolean.toVisibility(): Int = visibilityOf()

/** The span a text part gets and its Spanned flags, filled in by the one who styles it. */
class ArrayListCallable {
    var span: Any? = null
    var flags: Int = 0
}

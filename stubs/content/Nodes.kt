package content

// Stand-ins: a sheet's node and a screen's style that app.ui.actions hand on; no file reads them.

/** A sheet's node: whether it is shown. */
class Node {
    var shown: Boolean = false
}

class Style

package app.ui.binding

/** The layout holding one ComposeView. */
typealias ComposeBinding = ComposeLayoutBinding

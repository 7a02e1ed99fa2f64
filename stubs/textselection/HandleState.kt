package textselection

/** Stand-in for Compose's text field handle state. */
enum class HandleState { None, Selection, Cursor }

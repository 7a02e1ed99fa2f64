package app.layout

/** The side a chat row is drawn on: own messages on the right. */
enum class Alignment { LEFT, RIGHT }

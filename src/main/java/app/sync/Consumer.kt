package app.sync

/** The font helper's marker object; it carries only its kind. */
class Consumer(val kind: Int)

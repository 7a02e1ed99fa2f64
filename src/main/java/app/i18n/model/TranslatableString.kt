package app.i18n.model

/** A string resource [id] with its format arguments. */
class TranslatableString(val args: Array<Any?>, val id: Int)

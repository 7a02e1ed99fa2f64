package app.model

/** A loaded piece of content. */
class ContentModel(val content: Any?)

/** The UI state that shows a content. */
class ContentState(val content: Any?)

/** One entry of a grouped list. */
class ListEntry(val value: Any?)

/** An entry with the entries grouped under it. */
class ListEntryGroup(val entry: ListEntry, val list: List<Any?>)

/** A value handed on as it is. */
class ValueHolder(val value: Any?)

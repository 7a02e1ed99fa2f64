package app.holder

/** Holds one object a media browser task hands on (a client's Messenger, or the service's binder side). */
class ComponentHolder(@JvmField val value: Any?)

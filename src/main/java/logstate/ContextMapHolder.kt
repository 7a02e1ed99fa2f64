package logstate

/** The context map of each thread, handed on to the threads it starts. */
class ContextMapHolder : InheritableThreadLocal<Any?>()

package core

/** The Compose screens' activity base; [variant] names the screen (0: the events list). */
abstract class BaseComposeActivity(val variant: Int) : d.k()

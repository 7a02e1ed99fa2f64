package listeners

/** Stand-in for a library animation listener. */
interface Listener

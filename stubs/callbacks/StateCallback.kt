package callbacks

/** Stand-in for a library state callback. */
interface StateCallback

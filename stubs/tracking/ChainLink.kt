package tracking

/** Stand-in for a link of a library's chain of states. */
interface ChainLink

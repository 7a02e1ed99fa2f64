package control

/** Stand-in for a library controller. */
interface Controller

/** Stand-in for a library event handler. */
interface EventHandler

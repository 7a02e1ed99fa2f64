package app.images.executor

/** Glide's executor thread setting: whether its threads may reach the network. */
class GuardedRunnable(@JvmField val preventNetworkOperations: Boolean)

package app.state

/** One state a [StateBroadcaster] hands its listeners. */
class StateSnapshot

package app.state

/** The state of an item, as the lambdas check it. */
interface ItemState

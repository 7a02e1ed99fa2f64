package locking

/** A lock object (the kind only tells the users apart). */
class LockObject(val kind: Int)

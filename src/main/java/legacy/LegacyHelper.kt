package legacy

/** The variant of a platform helper before API 28, by kind. */
class LegacyHelper(val kind: Int)

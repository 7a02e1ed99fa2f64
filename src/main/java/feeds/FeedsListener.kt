package feeds

/** A host that follows the feeds screen. */
interface FeedsListener

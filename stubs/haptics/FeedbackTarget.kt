package haptics

/** Stand-in for Compose's haptic feedback. */
fun interface FeedbackTarget {
    fun perform(type: Int)
}

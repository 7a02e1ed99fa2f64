package haptics

/** Compose's haptic feedback. */
typealias FeedbackTarget = androidx.compose.ui.hapticfeedback.HapticFeedback

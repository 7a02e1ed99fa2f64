package gestures

/** Compose's scroll orientation under the name the helpers use. */
typealias Orientation = androidx.compose.foundation.gestures.Orientation

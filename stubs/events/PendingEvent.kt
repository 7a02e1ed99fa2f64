package events

/** Stand-in for a CameraX event waiting for its receiver (camera-core is not served). */
class PendingEvent(val value: Any?)

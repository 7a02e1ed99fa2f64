package adapter

/** The events list's former list adapter; the Compose list took its place (field kept unset). */
class EventAdapter

package app.analytics

// Stand-in for Firebase measurement's event record (obfuscated): an event [name] with its
// parameters, from [origin] at [timestamp].

import android.os.Bundle

class MeasurementEvent(val name: String, val params: Bundle, val origin: String, val timestamp: Long)

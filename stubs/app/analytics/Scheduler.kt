package app.analytics

// Stand-in for Firebase measurement's engagement timer (obfuscated): when measuring started and
// was last read, the service it reports to and the task that reads it.

class Scheduler {
    @JvmField var listener: MeasurementService? = null
    @JvmField var handler: ScheduleHandler? = null
    @JvmField var startTime = 0L
    @JvmField var lastTime = 0L
}

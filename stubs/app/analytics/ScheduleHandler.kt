package app.analytics

// Stand-in for Firebase measurement's delayed task (obfuscated): kind 0 reads the time elapsed
// since the scheduler's last reading and moves that reading on.

import android.os.SystemClock

class ScheduleHandler(@JvmField val scheduler: Scheduler, @JvmField val app: MeasurementApp, @JvmField val kind: Int) : Runnable {
    /** The milliseconds measured by the last run. */
    var elapsed = 0L
        private set

    override fun run() {
        val now = SystemClock.elapsedRealtime()
        elapsed = now - scheduler.lastTime
        scheduler.lastTime = now
    }
}

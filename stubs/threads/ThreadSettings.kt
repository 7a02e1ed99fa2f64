package threads

import android.os.StrictMode

/** Stand-in for Firebase's CustomThreadFactory settings: the priority and policy its threads run with. */
class ThreadSettings(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)

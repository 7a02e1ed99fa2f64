package threads

import android.os.StrictMode

/** Stand-in for Firebase's CustomThreadFactory settings (package-private in firebase-common): the priority and policy its threads run with. */
class ThreadSettings(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)

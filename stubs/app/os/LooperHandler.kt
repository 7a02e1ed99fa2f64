package app.os

// Stand-in for Firebase measurement's handler (obfuscated; a Handler on a given looper): [kind]
// says which part made it, [async] whether its messages were meant to skip sync barriers (the
// Handler constructor that sets it is hidden, so it is only kept).

import android.os.Handler
import android.os.Looper

class LooperHandler(looper: Looper, val kind: Int, val async: Boolean) : Handler(looper)

package app.state

import app.functions.StateListener
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each new [StateSnapshot] to its [listeners] (TaskRunnable kind 26 does the handing). */
class StateBroadcaster {
    val listeners = CopyOnWriteArrayList<StateListener>()
}

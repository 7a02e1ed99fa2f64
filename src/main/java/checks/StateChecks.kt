package checks

import androidx.core.util.Preconditions

/** androidx.core's Preconditions.checkState (CameraX's take-picture request checks its state with it). */
object StateChecks {
    fun require(message: String, expression: Boolean) {
        Preconditions.checkState(expression, message)
    }
}

package F1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Compose's SemanticsPropertyReceiver under its shrunk name. */
typealias j_2 = SemanticsPropertyReceiver

/** Compose's semantics property setters under their shrunk names. */
object u_2 {
    /** contentDescription = [value]. */
    fun e(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }
}

package viewcompat

import android.view.View
import androidx.core.view.ViewCompat

/** ViewCompat.requestApplyInsets under the helpers' name. */
object InsetsDispatcher {
    fun requestApply(view: View) {
        ViewCompat.requestApplyInsets(view)
    }
}

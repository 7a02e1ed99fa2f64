/*
 * Lets a FileDetailsActivity call be passed as a function value: selector 0 and 1 pick their own
 * methods, and any other value falls through to C.
 */
package app.filedetails

import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity

class FileDetailsLambda(val activity: FileDetailsActivity, val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> activity.B()
        1 -> activity.i()
        else -> activity.C()
    }
}

package uiplatform

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.messaging.DeletionAdapter2

/** The lazy input method manager of a view's input connection (kind 12). */
class LazyInitializer(private val owner: DeletionAdapter2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        (owner.primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

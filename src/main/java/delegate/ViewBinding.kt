package delegate

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import viewbinding.lazyViewBinding

/** The activity's view binding, bound to its content on first use. */
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): Lazy<T> = lazyViewBinding(bind)

package viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Binds the layout that the activity's constructor set as its content, on first use (after
 * onCreate's super call).
 */
fun <T : ViewBinding> Activity.inflateBinding(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        bind((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
    }

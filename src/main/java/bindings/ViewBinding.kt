package bindings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import viewbinding.viewBinding as bindView
import kotlin.properties.ReadOnlyProperty

/** The fragment's view binding, bound to its view while it has one. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = bindView(bind)

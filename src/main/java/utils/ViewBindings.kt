package utils

import android.view.View
import app.ui.extensions.setVisible as showIf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import viewbinding.viewBinding as fragmentBinding

/** The binding of a fragment's view (viewbinding.viewBinding under this package). */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = fragmentBinding(bind)

/** VISIBLE when true, else GONE (app.ui.extensions.setVisible under this package). */
fun View.setVisible(visible: Boolean) = showIf(visible)

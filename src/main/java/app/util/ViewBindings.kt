/*
 * Both extension functions pass the binding factory straight to the imported bindView delegate and
 * add no logic of their own.
 */
package app.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import viewbinding.viewBinding as bindView

/** The view-binding delegates of viewbinding/ViewBindings.kt under this package name. */
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): Lazy<T> = bindView(bind)

/**
 * The fragment form returns a read-only property delegate rather than a Lazy.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = bindView(bind)

package bindingcore

import android.view.View

/** The data-binding base class (databinding.BindingBase) under this package name. */
typealias BindingBase = databinding.BindingBase

/** A binding of a widget layout that the holder fills itself: no expressions, nothing observed. */
abstract class PlainBinding(root: View) : databinding.BindingBase(0, root, null) {
    override fun invalidateAll() {}
    override fun hasPendingBindings(): Boolean = false
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
    override fun executeBindings() {}
}

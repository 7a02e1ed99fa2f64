/*
 * Reaches private state of material's BottomSheetBehavior and AppCompat's Toolbar and
 * ActionMenuView by reflection, as short-named extensions. Every access looks its field up again
 * by name through field(), which makes it accessible; an absent field makes the access throw
 * rather than give a default. The menu chain runs from Toolbar.e to its menu view, z0 to its
 * presenter in MenuPresenterRef, and subMenuPopup to a SubMenuPopup whose popup dismisses the
 * helper.
 */
package app.compat

import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Private fields of AppCompat and material classes under the shrunk names CompositeHolder uses.
private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

private val sheet = BottomSheetBehavior::class.java

/**
 * w, v and m can also be written: setInt stores the value straight into the field.
 */
internal var BottomSheetBehavior<*>.w: Int
    get() = field(sheet, "insetTop").getInt(this)
    set(value) = field(sheet, "insetTop").setInt(this, value)
internal var BottomSheetBehavior<*>.v: Int
    get() = field(sheet, "insetBottom").getInt(this)
    set(value) = field(sheet, "insetBottom").setInt(this, value)
internal var BottomSheetBehavior<*>.m: Int
    get() = field(sheet, "gestureInsetBottom").getInt(this)
    set(value) = field(sheet, "gestureInsetBottom").setInt(this, value)
/**
 * These six flags are read-only; getBoolean throws if the field is not a boolean.
 */
internal val BottomSheetBehavior<*>.o: Boolean get() = field(sheet, "paddingBottomSystemWindowInsets").getBoolean(this)
internal val BottomSheetBehavior<*>.p: Boolean get() = field(sheet, "paddingLeftSystemWindowInsets").getBoolean(this)
internal val BottomSheetBehavior<*>.q: Boolean get() = field(sheet, "paddingRightSystemWindowInsets").getBoolean(this)
internal val BottomSheetBehavior<*>.s: Boolean get() = field(sheet, "marginLeftSystemWindowInsets").getBoolean(this)
internal val BottomSheetBehavior<*>.t: Boolean get() = field(sheet, "marginRightSystemWindowInsets").getBoolean(this)
internal val BottomSheetBehavior<*>.u: Boolean get() = field(sheet, "marginTopSystemWindowInsets").getBoolean(this)

/** updatePeekHeight(false). */
internal fun BottomSheetBehavior<*>.Q() {
    // javaPrimitiveType picks the overload taking a primitive boolean, and false is its only
    // argument.
    sheet.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(this, false)
}

/**
 * Null when the toolbar holds no menu view; the nullable cast lets that through.
 */
internal val Toolbar.e: ActionMenuView? get() = field(Toolbar::class.java, "mMenuView").get(this) as ActionMenuView?
internal val ActionMenuView.z0: MenuPresenterRef? get() = field(ActionMenuView::class.java, "mPresenter").get(this)?.let(::MenuPresenterRef)

/** AppCompat's ActionMenuPresenter (package-private): its overflow and the popup of an open sub-menu. */
internal class MenuPresenterRef(private val presenter: Any) {
    fun hideOverflow() {
        presenter.javaClass.getMethod("hideOverflowMenu").apply { isAccessible = true }.invoke(presenter)
    }

    // Each read wraps the current helper anew, and gives null while mActionButtonPopup is unset.
    val subMenuPopup: SubMenuPopup?
        get() = (field(presenter.javaClass, "mActionButtonPopup").get(presenter) as MenuPopupHelper?)?.let(::SubMenuPopup)
}

/** A sub-menu's MenuPopupHelper; [popup] dismisses the menu it shows. */
internal class SubMenuPopup(private val helper: MenuPopupHelper) {
    fun isShowing(): Boolean = helper.isShowing

    val popup = Popup()

    inner class Popup {
        fun dismiss() = helper.dismiss()
    }
}

package Ub

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

/**
 * Stand-in for the otaliastudios autocomplete library's Autocomplete (not served): watches [K]
 * and, while [policy] sees a query being typed, shows [presenter]'s view in a popup under it and
 * hands it the query. [L] blocks the watch while a picked item is written into the text.
 */
class c_2(val K: EditText, private val presenter: e_2, private val policy: Policy) : TextWatcher {

    /** The library's AutocompletePolicy: when the popup shows and what it is asked. */
    interface Policy {
        fun shouldShowPopup(text: Spannable, cursorPos: Int): Boolean
        fun getQuery(text: Spannable): CharSequence
        fun onDismiss(text: Spannable)
    }

    var L = false
    val i = Popup(K)

    init {
        presenter.D = Mb.u_2(this)
        K.addTextChangedListener(this)
    }

    /** Whether the popup shows. */
    fun a(): Boolean = i.k.isShowing

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (L) return
        policy.onDismiss(s)
        val cursor = Selection.getSelectionEnd(s).let { if (it < 0) s.length else it }
        if (policy.shouldShowPopup(s, cursor)) {
            if (!a()) i.show(presenter.getView())
            presenter.onQuery(policy.getQuery(s))
        } else if (a()) {
            i.k.dismiss()
            i.k.contentView = null
            i.b = null
        }
    }

    /** The library's AutocompletePopup: [k] the window, [b] the view it holds. */
    class Popup(private val anchor: View) {
        val k = PopupWindow(anchor.context).apply {
            isFocusable = false
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        }
        var b: View? = null

        fun show(view: View) {
            b = view
            k.contentView = view
            k.width = if (anchor.width > 0) anchor.width else ViewGroup.LayoutParams.WRAP_CONTENT
            k.height = ViewGroup.LayoutParams.WRAP_CONTENT
            k.showAsDropDown(anchor)
        }
    }
}

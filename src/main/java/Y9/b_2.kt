package Y9

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * material's MaterialAlertDialogBuilder under its shrunk names: f sets the title, d and e the
 * confirm and cancel buttons, c shows the dialog; [a] holds the message (f) and whether back
 * cancels it (k), applied when the dialog is shown.
 */
class b_2(context: Context, themeResId: Int) : MaterialAlertDialogBuilder(context, themeResId) {

    /** The dialog's parameters that are set as fields. */
    class Params {
        var f: CharSequence? = null
        var k: Boolean = true
    }

    @JvmField val a = Params()

    fun f(title: CharSequence?): b_2 = apply { setTitle(title) }

    fun d(text: CharSequence?, listener: DialogInterface.OnClickListener?): b_2 = apply { setPositiveButton(text, listener) }

    fun e(text: CharSequence?, listener: DialogInterface.OnClickListener?): b_2 = apply { setNegativeButton(text, listener) }

    fun c(): AlertDialog {
        setMessage(a.f)
        setCancelable(a.k)
        return show()
    }
}

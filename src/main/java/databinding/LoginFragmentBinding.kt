/*
 * Builds the login screen's view in code: a vertical LinearLayout root holding one error TextView.
 * The error view starts GONE, so it takes no space until a caller shows it.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The login screen: its error text. */
class LoginFragmentBinding(private val root: LinearLayout, val loginErrorTextView: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): LoginFragmentBinding {
            val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
            val error = TextView(inflater.context).apply { visibility = android.view.View.GONE }
            // The error view is the root's only child.
            root.addView(error)
            return LoginFragmentBinding(root, error)
        }
    }
}

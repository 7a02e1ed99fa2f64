/*
 * Binds the reply banner: its title text and the view that dismisses it. inflate adds the layout's
 * views into parent and then binds parent, so the parent is the root and both ids are looked up
 * among its children. bind throws IllegalArgumentException through ViewCompat.requireViewById when
 * either id is missing.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of replying_to_message_view_content.xml: the reply banner's text and dismiss button. */
class ReplyingToMessageViewContentBinding private constructor(
    private val rootView: View,
    val bannerTitle: TextView,
    val bannerDoDismiss: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ReplyingToMessageViewContentBinding {
            inflater.inflate(R.layout.replying_to_message_view_content, parent, true)
            return bind(parent)
        }

        @JvmStatic
        fun bind(view: View): ReplyingToMessageViewContentBinding = ReplyingToMessageViewContentBinding(
            view,
            ViewCompat.requireViewById(view, R.id.banner_title),
            ViewCompat.requireViewById(view, R.id.banner_do_dismiss),
        )
    }
}

/*
 * Binds the chat box's attach buttons to fields so callers need no id lookups of their own. Both
 * factories end in bind, which looks up the toggle container and the four buttons under the given
 * view. inflate adds the layout's views straight into parent and then binds parent itself, so the
 * parent becomes the root and the ids are found among its children. toggleButton is just a second
 * name for the origin button.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/**
 * View binding of expandable_chat_image_buttons_layout.xml, the attach buttons of the chat box:
 * the toggle (origin) button and the files, camera and gallery buttons in [toggleView].
 */
class ExpandableChatImageButtonsLayoutBinding private constructor(
    private val rootView: View,
    @JvmField val toggleView: View,
    @JvmField val expandableButtonOrigin: ImageButton,
    @JvmField val filesButton: ImageButton,
    @JvmField val cameraButton: ImageButton,
    @JvmField val galleryButton: ImageButton,
) : ViewBinding {
    /** The origin button, which toggles the others. */
    val toggleButton: ImageButton get() = expandableButtonOrigin

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ExpandableChatImageButtonsLayoutBinding {
            inflater.inflate(R.layout.expandable_chat_image_buttons_layout, parent, true)
            return bind(parent)
        }

        /**
         * Each ViewCompat.requireViewById call throws IllegalArgumentException when its id is
         * absent under view, so a binding is never built with a button missing.
         */
        @JvmStatic
        fun bind(view: View): ExpandableChatImageButtonsLayoutBinding = ExpandableChatImageButtonsLayoutBinding(
            view,
            ViewCompat.requireViewById(view, R.id.expandable_toggle_view),
            ViewCompat.requireViewById(view, R.id.expandable_button_origin),
            ViewCompat.requireViewById(view, R.id.btn_chooseFromFiles),
            ViewCompat.requireViewById(view, R.id.btn_chooseFromCamera),
            ViewCompat.requireViewById(view, R.id.btn_chooseFromGallery),
        )
    }
}

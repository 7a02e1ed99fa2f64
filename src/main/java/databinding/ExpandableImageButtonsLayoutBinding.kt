/*
 * Builds the binding of the expand-button layout in one step. The layout is inflated attached to
 * parent, and then the toggle container and the four buttons are looked up under that parent. The
 * parent becomes the binding's root. A missing id makes ViewCompat.requireViewById throw instead
 * of leaving a field unset.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/**
 * View binding of expandable_image_buttons_layout.xml (ExpandableImageButtonLayout2): the expand
 * (origin) button and the files, camera and gallery buttons in [toggleView].
 */
class ExpandableImageButtonsLayoutBinding private constructor(
    private val rootView: View,
    @JvmField val toggleView: View,
    @JvmField val expandButton: ImageButton,
    @JvmField val attachmentButton: ImageButton,
    @JvmField val cameraButton: ImageButton,
    @JvmField val galleryButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ExpandableImageButtonsLayoutBinding {
            inflater.inflate(R.layout.expandable_image_buttons_layout, parent, true)
            // Fields are named by role rather than by id: expandButton is btn_origin and
            // attachmentButton is btn_chooseFromFiles.
            return ExpandableImageButtonsLayoutBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.expandable_buttons_toggle_view),
                ViewCompat.requireViewById(parent, R.id.btn_origin),
                ViewCompat.requireViewById(parent, R.id.btn_chooseFromFiles),
                ViewCompat.requireViewById(parent, R.id.btn_chooseFromCamera),
                ViewCompat.requireViewById(parent, R.id.btn_chooseFromGallery),
            )
        }
    }
}

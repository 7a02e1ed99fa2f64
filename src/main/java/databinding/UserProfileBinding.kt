/*
 * Builds a user profile widget in code and keeps its views as fields. inflate nests vertical
 * columns. The root holds the contact container and a hidden no-contact text. The container holds
 * the avatar's image and placeholder, the name, the external-member text and a detail column of
 * email, phone and department label and value pairs. Setting contact or noContactMessage stores
 * the value and writes its text to the matching view at once.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindingcore.PlainBinding
import model.Contact

/** A user profile widget: the contact's card (name, avatar, details) or the no-contact hint. */
class UserProfileBinding(
    root: View,
    val name: TextView,
    val avatar: Avatar,
    val contactContainer: LinearLayout,
    val contactDetail: LinearLayout,
    val emailLabel: TextView,
    val email: TextView,
    val phoneLabel: TextView,
    val phone: TextView,
    val departmentLabel: TextView,
    val department: TextView,
    val externalWorkspaceMember: TextView,
    val noContactText: TextView,
) : PlainBinding(root) {
    class Avatar(val image: ImageView, val placeholder: TextView)

    var contact: Contact? = null
        set(value) {
            field = value
            // A null contact clears the name, since the text is then set to null.
            name.text = value?.displayName
        }

    var noContactMessage: String? = null
        set(value) {
            field = value
            noContactText.text = value
        }

    companion object {
        fun inflate(parent: ViewGroup): UserProfileBinding {
            val context = parent.context
            fun text() = TextView(context)
            fun column(vararg views: View) = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                views.forEach { addView(it) }
            }
            val name = text()
            val avatar = Avatar(ImageView(context), text())
            val emailLabel = text(); val email = text(); val phoneLabel = text(); val phone = text()
            val departmentLabel = text(); val department = text(); val external = text()
            val detail = column(emailLabel, email, phoneLabel, phone, departmentLabel, department)
            val container = column(avatar.image, avatar.placeholder, name, external, detail)
            // Hidden (GONE) at first, so only the contact card takes space until a caller changes
            // its visibility.
            val noContact = text().apply { visibility = View.GONE }
            val root = column(container, noContact)
            // Full width with wrap-content height, as a RecyclerView row.
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return UserProfileBinding(root, name, avatar, container, detail, emailLabel, email, phoneLabel, phone,
                departmentLabel, department, external, noContact)
        }
    }
}

/*
 * Binds the group-naming screen's name field, member list and next button from an inflated root,
 * reached only through bind since the constructor is private.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of activity_group_name: the name field, the members and Next. */
class ActivityGroupNameBinding private constructor(
    private val rootView: View,
    val groupNameEt: EditText,
    val membersRv: RecyclerView,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each !! throws NullPointerException at bind time when the layout lacks that id.
         */
        @JvmStatic
        fun bind(view: View) = ActivityGroupNameBinding(
            view, view.findViewById<EditText>(R.id.group_name_et)!!, view.findViewById<RecyclerView>(R.id.members_rv)!!, view.findViewById<Button>(R.id.btn_next)!!,
        )
    }
}

/*
 * Binds a root view to the contacts-screen binding, as the function object that the fragment's
 * viewBinding delegate takes.
 */
package contacts.home

import android.view.View
import com.quaranix.messenger.android.databinding.FragmentHomeContactsBinding

object ContactsBindingFunction : (View) -> FragmentHomeContactsBinding {

    override operator fun invoke(p1: View): FragmentHomeContactsBinding {
        return FragmentHomeContactsBinding.bind(p1)
    }
}

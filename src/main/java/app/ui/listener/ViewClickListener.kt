package app.ui.listener

import android.app.Activity
import android.view.View
import contacts.home.HomeContactsFragment
import contacts.home.RefreshContactsCoroutine

/** A click of the contacts tab. Kind 8: the new-colleagues card's button marks them all as seen. */
class ViewClickListener(val kind: Int, val activity: Activity, val fragment: HomeContactsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.launch(block = RefreshContactsCoroutine(fragment))
    }
}

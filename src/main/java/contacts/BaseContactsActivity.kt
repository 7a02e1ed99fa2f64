package contacts

import android.os.Bundle
import contactlist.BaseContactsFragment

/**
 * The screens that pick colleagues to start a chat with: the list [createContactsFragment] gives
 * fills the screen and stays in [contactsFragment]. [kind] 0: no layout of its own.
 */
abstract class BaseContactsActivity(val kind: Int) : Tb.b_2(0) {
    lateinit var contactsFragment: BaseContactsFragment

    abstract fun createContactsFragment(): BaseContactsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactsFragment = supportFragmentManager.findFragmentByTag(TAG) as BaseContactsFragment?
            ?: createContactsFragment().also {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, it, TAG).commitNow()
            }
    }

    companion object {
        const val TAG = "contacts"
    }
}

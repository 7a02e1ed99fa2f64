package base

import androidx.activity.contextaware.OnContextAvailableListener
import base.BaseActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The app's activity base with a content layout, as HiltBaseActivity's superclass: injection listeners
 * run when the activity gets its context (before onCreate), as Hilt's do.
 */
abstract class InsertionAdapter(layoutId: Int) : BaseActivity(layoutId) {

    fun addInjectionListener(listener: OnContextAvailableListener) {
        addOnContextAvailableListener(listener)
    }

    fun getCreationExtras(): CreationExtras = defaultViewModelCreationExtras
}

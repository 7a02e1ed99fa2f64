package com.quaranix.messenger.android.feature.settings.password

import android.content.DialogInterface

/**
 * The buttons of the lock screen's dialog: [which] 2 confirms, 0 cancels; either answers the
 * question the fragment's view model asked and closes it.
 */
class PasswordDialogListener(private val fragment: PasswordFragment, private val which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, button: Int) {
        val question = fragment.viewModel.enrollDialog.value ?: return
        fragment.viewModel.enrollDialog.value = null
        question.answer.value = which == 2
    }
}

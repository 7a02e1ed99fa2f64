package com.quaranix.messenger.android.feature.settings.password

import androidx.lifecycle.ViewModel

/** The security settings' view model; its password screen's state is bound through [PasswordFragmentUIModel]. */
class SecurityViewModel : ViewModel() {

    /** What the password screen's data binding shows. */
    class PasswordFragmentUIModel
}

package com.quaranix.messenger.android.feature.settings.password

/** The app lock's view model, password.PasswordViewModel, under the settings screens' name. */
typealias PasswordViewModel = password.PasswordViewModel

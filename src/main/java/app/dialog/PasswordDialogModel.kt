package app.dialog

/** A question the lock screen asks in a dialog (ActionDispatcher kind 5 shows it). */
typealias PasswordDialogModel = password.PasswordViewModel.EnrollDialog

package app.onboarding

/** What an error means for the user's session (ErrorViewModel.readOnlyState). */
enum class ErrorState {
    OK,
    SOMETHING_WENT_WRONG,
    FORCE_APP_UPDATE,
    PASSWORD_CHANGE_ENFORCED,
    UNAUTHORIZED,
    USER_DELETED,
    NO_LOGGED_IN_USER,
}

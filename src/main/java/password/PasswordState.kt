package password

/**
 * The states of the app lock screen. The order matters: the states from UNLOCK to
 * DISABLE_PASSWORD are those where the existing password is entered.
 */
enum class PasswordState {
    SET_PASSWORD,
    CONFIRM_PASSWORD,
    UNLOCK,
    DISABLE_PASSWORD,
    AUTH_BIOMETRIC,
}

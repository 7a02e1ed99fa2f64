package password

/** How strong the app lock must be: LOW a 4-digit PIN, MEDIUM a 6-digit PIN, HIGH a password of 8 or more. */
enum class PasswordComplexity {
    LOW,
    MEDIUM,
    HIGH,
}

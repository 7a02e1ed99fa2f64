package t

/** androidx.biometric's BiometricPrompt.AuthenticationResult under its shrunk name. */
typealias q_2 = androidx.biometric.BiometricPrompt.AuthenticationResult

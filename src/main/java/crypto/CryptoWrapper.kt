package crypto

import javax.crypto.Cipher

/** A crypto object of androidx.biometric (BiometricPrompt.CryptoObject) over a [cipher]. */
class CryptoWrapper(val cipher: Cipher)

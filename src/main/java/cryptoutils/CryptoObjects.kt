package cryptoutils

import android.annotation.SuppressLint
import android.hardware.biometrics.BiometricPrompt
import crypto.CryptoWrapper

object CryptoObjects {
    /** The platform's crypto object for [wrapper], null without one. */
    @JvmStatic
    @SuppressLint("NewApi")
    fun toCryptoObject(wrapper: CryptoWrapper?): BiometricPrompt.CryptoObject? = wrapper?.let { BiometricPrompt.CryptoObject(it.cipher) }
}

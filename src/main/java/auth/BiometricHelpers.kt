/*
 * Thin static wrappers over platform biometric, keystore, keyguard and package-manager calls, each
 * making a single call. SuppressLint NewApi turns off lint's API-level checks, so callers must
 * check the level first: BiometricManager needs API 29, and the authenticators overload needs API
 * 30.
 */
package auth

// androidx.biometric's per-API helpers (BiometricManager.Api29Impl/Api30Impl, KeyguardUtils,
// PackageUtils, CryptoObjectUtils' key setup), under the names LaunchpadSource kind 10 calls.

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.lang.reflect.Method
import javax.crypto.KeyGenerator

@SuppressLint("NewApi")
object BiometricManagerApi29 {
    @JvmStatic
    fun create(context: Context?): BiometricManager? = context?.getSystemService(BiometricManager::class.java)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun canAuthenticate(manager: BiometricManager): Int = manager.canAuthenticate()

    /** BiometricManager's hidden canAuthenticate(CryptoObject), when the platform has it. */
    @JvmStatic
    fun getCanAuthenticateMethod(): Method? = try {
        // Reflection looks the method up by its name and parameter type. When the platform lacks
        // it, the result is null rather than a throw, so callers must null-check it.
        BiometricManager::class.java.getMethod("canAuthenticate", android.hardware.biometrics.BiometricPrompt.CryptoObject::class.java)
    } catch (e: NoSuchMethodException) {
        null
    }
}

@SuppressLint("NewApi")
object BiometricManagerApi30 {
    @JvmStatic
    fun canAuthenticate(manager: BiometricManager, authenticators: Int): Int = manager.canAuthenticate(authenticators)
}

@SuppressLint("NewApi")
object KeyGenHelper {
    @JvmStatic
    fun newBuilder(keyName: String, purposes: Int) = KeyGenParameterSpec.Builder(keyName, purposes)

    @JvmStatic
    fun setBlockModes(builder: KeyGenParameterSpec.Builder) {
        // CBC needs the PKCS7 padding set below for data that is not a multiple of the block size.
        builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
    }

    @JvmStatic
    fun setEncryptionPaddings(builder: KeyGenParameterSpec.Builder) {
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
    }

    @JvmStatic
    fun build(builder: KeyGenParameterSpec.Builder): KeyGenParameterSpec = builder.build()

    @JvmStatic
    fun init(generator: KeyGenerator, spec: KeyGenParameterSpec) = generator.init(spec)
}

object KeyguardHelper {
    @JvmStatic
    fun getKeyguardManager(context: Context?): KeyguardManager? = context?.getSystemService(KeyguardManager::class.java)

    @JvmStatic
    fun isDeviceSecure(manager: KeyguardManager): Boolean = manager.isDeviceSecure
}

object PackageManagerHelper {
    @JvmStatic
    fun hasFingerprintFeature(manager: PackageManager): Boolean = manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}

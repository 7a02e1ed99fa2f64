/*
 * Derives an AES key from a password and a random salt with PBKDF2, encrypts that same password
 * under it with GCM, and keeps salt, IV and ciphertext as Base64 strings in shared preferences.
 * Decrypting re-derives the key from a candidate password and the stored salt. With the wrong
 * candidate, GCM's tag check fails, so a result equal to the candidate means it matches.
 */
package password

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import prefs.SharedPrefsStorage

/**
 * Keeps the app lock password encrypted with a key derived from itself (PBKDF2, AES-GCM): only the
 * right password decrypts it, to itself.
 */
class PasswordStore(private val storage: SharedPrefsStorage) {

    fun hasPassword(): Boolean = storage.encryptedPassword.isNotEmpty()

    fun save(password: String) {
        val random = SecureRandom()
        // A fresh salt and IV on every save, so each save makes a different key and ciphertext.
        val salt = ByteArray(16).also { random.nextBytes(it) }
        val iv = ByteArray(12).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), GCMParameterSpec(128, iv))
        val encrypted = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
        // All three values go in one edit so they stay matched; apply writes them asynchronously.
        storage.sharedPreferences.edit()
            .putString(SharedPrefsStorage.KEY_PASSWORD_SALT, encode(salt))
            .putString(SharedPrefsStorage.KEY_ENCRYPTION_IV, encode(iv))
            .putString(SharedPrefsStorage.KEY_ENCRYPTED_PASSWORD, encode(encrypted))
            .apply()
    }

    /** The stored password decrypted with [password] as the key, or "" when that fails. */
    fun decrypt(password: String): String {
        if (!hasPassword() || storage.passwordSalt.isEmpty() || storage.encryptionIv.isEmpty()) return ""
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key(password, decode(storage.passwordSalt)), GCMParameterSpec(128, decode(storage.encryptionIv)))
            // A wrong key makes doFinal throw on the 128-bit tag check, which the catch turns into
            // "".
            String(cipher.doFinal(decode(storage.encryptedPassword)), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    private fun key(password: String, salt: ByteArray): SecretKeySpec {
        // 10,000 iterations giving 256 bits, so the AES key is 32 bytes.
        val spec = PBEKeySpec(password.toCharArray(), salt, 10_000, 256)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return SecretKeySpec(bytes, "AES")
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
    private fun decode(text: String) = Base64.decode(text, Base64.NO_WRAP)

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}

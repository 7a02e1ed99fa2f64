/*
 * Decodes a key and value pair; the translation property reads the value back, and both default to
 * empty strings.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class TranslationResponse(
    val key: String = "",
    val value: String = "",
) {
    /** The translated text. */
    val translation: String get() = value
}

package mediacommon

import androidx.media3.common.Format

/** media3's Format under its invented name. */
typealias Format = androidx.media3.common.Format

/** media3's MimeTypes, taking no type as no type. */
object MimeTypes {
    fun normalizeMimeType(mimeType: String?): String? = mimeType?.let { androidx.media3.common.MimeTypes.normalizeMimeType(it) }
}

/** media3's Format.Builder with its values as fields. */
class FormatBuilder {
    var id: String? = null
    var containerMimeType: String? = null
    var sampleMimeType: String? = null
    var selectionFlags: Int = 0
    var language: String? = null
    var accessibilityChannel: Int = Format.NO_VALUE
    var initializationData: List<ByteArray>? = null

    fun build(): Format = Format.Builder().setId(id).setContainerMimeType(containerMimeType).setSampleMimeType(sampleMimeType)
        .setSelectionFlags(selectionFlags).setLanguage(language).setAccessibilityChannel(accessibilityChannel)
        .setInitializationData(initializationData).build()
}

/*
 * Holds the serializable models of form fields, form values and form app metadata. Several of them
 * carry a secondary constructor that takes a seen-field bit mask, with bit n set when element n
 * was read; only fields without a default check that mask, throwing MissingFieldException when a
 * required bit is absent. NumberFormFieldSerializerImpl decodes by hand: it loops over element
 * indexes until DECODE_DONE, records what it saw in the mask and passes that mask to the model's
 * constructor. The remaining serializer objects give named access to the serializers that
 * @Serializable generates.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both names stand for FormValue, so code written against either type accepts the same form
 * values.
 */
typealias DynamicFormFieldValue = FormValue
typealias JsonValue = FormValue

/** A text value of a form field. */
@Serializable(with = TextFormFieldSerializer::class)
data class TextFormField(val text: String) : FormValue() {
    /**
     * Used on decoding. Bit 0 is the text element, and it must have been seen before text is
     * unwrapped.
     */
    constructor(seenMask: Int, text: String?) : this(requireSeen(seenMask, text))

    private companion object {
        fun requireSeen(seenMask: Int, text: String?): String {
            if (seenMask and 1 != 1) {
                // The mask check runs first, so a missing text is reported as a missing-field
                // error naming the descriptor rather than failing on a null.
                throwMissingFieldException(seenMask, 1, TextFormFieldSerializer.descriptor)
            }
            return text!!
        }
    }
}

/** NumberFormField as `{number}`; number is required. */
object NumberFormFieldSerializerImpl : KSerializer<NumberFormField> {
    /**
     * Has one Int element at index 0. Index 0 is what the decode loop matches and what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.haiilo.mobile.shared.data.model.response.DynamicFormFieldValue.NumberFormField") {
            element<Int>("number")
        }

    override fun deserialize(decoder: Decoder): NumberFormField = decoder.decodeStructure(descriptor) {
        var seenMask = 0
        var number = 0
        while (true) {
            // Any index other than 0 means the input has a key the descriptor does not declare,
            // and decoding stops with UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    number = decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // When "number" is absent the mask stays 0 and number stays 0; what happens next depends
        // on the constructor that receives the mask.
        NumberFormField(seenMask, number)
    }

    override fun serialize(encoder: Encoder, value: NumberFormField) = encoder.encodeStructure(descriptor) {
        // Always writes number, because the field has no default to leave out.
        encodeIntElement(descriptor, 0, value.number)
    }
}
/**
 * Gives the generated FilesFormField serializer a named object that callers can refer to.
 */
object FilesFormFieldSerializer : KSerializer<FilesFormField> by FilesFormField.serializer()

/** One submitted form value: the field it belongs to and its value. */
@Serializable(with = ValueSerializer2::class)
data class Value(
    val fieldId: String,
    val value: FormValue?,
)

/** Settings of one form field; every key is optional. */
@Serializable(with = FormFieldSettingsSerializer::class)
data class FormFieldSettings(
    val max: String? = null,
    val maxlength: String? = null,
    val min: String? = null,
    val minlength: String? = null,
    val multi: Boolean? = null,
    val multiline: Boolean? = null,
    val multiple: Boolean? = null,
    val options: List<Boolean>? = null,
    val placeholder: String? = null,
    val preselect: Boolean? = null,
) {
    /**
     * Ignores the mask. Every setting defaults to null, so a missing key and an explicit null give
     * the same object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seenMask: Int,
        max: String?,
        maxlength: String?,
        min: String?,
        minlength: String?,
        multi: Boolean?,
        multiline: Boolean?,
        multiple: Boolean?,
        options: List<Boolean>?,
        placeholder: String?,
        preselect: Boolean?,
    ) : this(max, maxlength, min, minlength, multi, multiline, multiple, options, placeholder, preselect)

    companion object {
        private val none: Lazy<KSerializer<List<Boolean>>> =
            lazy { throw IllegalStateException("only element 7 (options) has a lazy serializer") }

        // Has one slot per property in declaration order, ten in all. Only index 7, options, holds
        // a real serializer, built on first use. Reading any other slot's value throws.
        @JvmField
        val serializers: Array<Lazy<KSerializer<List<Boolean>>>> = arrayOf(
            none, none, none, none, none, none, none,
            lazy { ListSerializer(Boolean.serializer()) },
            none, none,
        )
    }
}

/** One field of a form app ("FormAppFieldsResponseItem"). */
@Serializable(with = FormAppFieldsResponseItemSerializer::class)
data class FieldData(
    val id: String,
    val senderId: String?,
    val appId: String?,
    val appKey: String?,
    val key: String?,
    val name: String?,
    val required: Boolean?,
    val hidden: Boolean?,
    val help: String?,
    val settings: FormFieldSettings?,
)

/** The `_permissions` of a form app. */
@Serializable
data class Permissions(
    val manage: Boolean? = null,
    val createEntry: Boolean? = null,
    val seeEntries: Boolean? = null,
)

/** The settings of a form app. */
@Serializable
data class Settings(
    val notification: String? = null,
    val successMessage: String? = null,
)

/**
 * Both objects delegate to the plugin-generated serializers, so the optional keys of Permissions
 * and Settings fall back to null when absent.
 */
object PermissionsSerializer : KSerializer<Permissions> by Permissions.serializer()
object SettingsSerializer : KSerializer<Settings> by Settings.serializer()

/** The meta data of a form app; every key is optional. */
@Serializable(with = FormAppDataResponseSerializer::class)
data class FormAppDataResponse(
    val active: Boolean? = null,
    val created: Long? = null,
    val defaultLanguage: String? = null,
    val displayName: String? = null,
    val id: String? = null,
    val key: String? = null,
    val modified: Long? = null,
    val name: String? = null,
    val permissions: Permissions? = null,
    val rootFolderId: String? = null,
    val senderId: String? = null,
    val senderName: String? = null,
    val senderSlug: String? = null,
    val senderType: String? = null,
    val settings: Settings? = null,
    val slug: String? = null,
    val typeName: String? = null,
) {
    /**
     * Passes every decoded value through unchanged and ignores the mask, since each of the
     * seventeen properties is nullable with a null default.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seenMask: Int,
        active: Boolean?,
        created: Long?,
        defaultLanguage: String?,
        displayName: String?,
        id: String?,
        key: String?,
        modified: Long?,
        name: String?,
        permissions: Permissions?,
        rootFolderId: String?,
        senderId: String?,
        senderName: String?,
        senderSlug: String?,
        senderType: String?,
        settings: Settings?,
        slug: String?,
        typeName: String?,
    ) : this(
        active, created, defaultLanguage, displayName, id, key, modified, name, permissions,
        rootFolderId, senderId, senderName, senderSlug, senderType, settings, slug, typeName,
    )
}

// The primitive serializers of kotlinx.serialization are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps RelevantShareResponse to and from seven elements in the order id 0, author 1, recipient 2,
 * data 3, unread 4, stickyExpiry 5, created 6. Only id may be absent from the input. author and
 * data use non-nullable serializers and must hold values, while the other fields may be null.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RelevantShareResponseSerializer : GeneratedSerializer<RelevantShareResponse> {
    /**
     * The serial name and the count of seven must agree with the addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.haiilo.mobile.shared.data.model.response.RelevantShareResponse", this, 7
    ).apply {
        // true marks id as optional. This lets it be missing when decoding, lets it be left out
        // when encoding, and explains why its bit is excluded from the required mask.
        addElement("id", true)
        addElement("author", false)
        addElement("recipient", false)
        addElement("data", false)
        addElement("unread", false)
        addElement("stickyExpiry", false)
        addElement("created", false)
    }

    /**
     * Returns the serializers in descriptor order. author and data are non-nullable, matching the
     * decodeSerializableElement and encodeSerializableElement calls used for them.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val longSerializer = LongSerializer
        return arrayOf(
            StringSerializer.nullable,
            SenderItemResponseSerializer,
            SenderItemResponseSerializer.nullable,
            ShareDataSerializer,
            BooleanSerializer.nullable,
            longSerializer.nullable,
            longSerializer.nullable
        )
    }

    /**
     * Reads each element into a local, records the seen indices as bits in idx, requires bits 1 to
     * 6, and then builds the response.
     */
    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): RelevantShareResponse {
        // This decoder must be closed with endStructure once reading is finished.
        val d = decoder.beginStructure(descriptor)
        // Class fields as state.
        var id: String? = null
        var author: SenderItemResponse? = null
        var recipient: SenderItemResponse? = null
        var data: ShareData? = null
        var unread: Boolean? = null
        var stickyExpiry: Long? = null
        var created: Long? = null

        // Bits to memorize which fields have been read.
        var idx = 0
        // In sequential mode the decoder supplies every element in order, so id is read as well
        // and the mask becomes 127.
        if (d.decodeSequentially()) {
            val idIndex = 0
            val authorIndex = 1
            val recipientIndex = 2
            val dataIndex = 3
            val unreadIndex = 4
            val stickyExpiryIndex = 5
            val createdIndex = 6

            id = d.decodeNullableSerializableElement(descriptor, idIndex, StringSerializer, id)
            // author is read with the non-nullable method, so a null value in the input fails here
            // rather than being stored.
            author = d.decodeSerializableElement(descriptor, authorIndex, SenderItemResponseSerializer, author)
            // recipient uses the nullable variant and may legitimately stay null.
            recipient = d.decodeNullableSerializableElement(descriptor, recipientIndex, SenderItemResponseSerializer, recipient)
            data = d.decodeSerializableElement(descriptor, dataIndex, ShareDataSerializer, data)
            unread = d.decodeNullableSerializableElement(descriptor, unreadIndex, BooleanSerializer, unread)
            stickyExpiry = d.decodeNullableSerializableElement(descriptor, stickyExpiryIndex, LongSerializer, stickyExpiry)
            created = d.decodeNullableSerializableElement(descriptor, createdIndex, LongSerializer, created)
            // All seven fields have been read.
            idx = (1 shl 7) - 1
        } else {
            var readAllFields = false
            while (readAllFields.not()) {
                // Returns the next key's index or DECODE_DONE. Anything else is rejected by the
                // else branch.
                val constructorIndex = d.decodeElementIndex(descriptor)
                when (constructorIndex) {
                    0 -> {
                        id = d.decodeNullableSerializableElement(descriptor, constructorIndex, StringSerializer, id)
                        // Setting bit 0 for id is harmless, because the check below masks that bit
                        // out.
                        idx = idx or (1 shl constructorIndex)
                    }
                    1 -> {
                        // Stores a non-null author and sets bit 1, which the required mask checks.
                        author = d.decodeSerializableElement(descriptor, constructorIndex, SenderItemResponseSerializer, author)
                        idx = idx or (1 shl constructorIndex)
                    }
                    2 -> {
                        recipient = d.decodeNullableSerializableElement(descriptor, constructorIndex, SenderItemResponseSerializer, recipient)
                        idx = idx or (1 shl constructorIndex)
                    }
                    3 -> {
                        // Stores a non-null data and sets bit 3, which the required mask checks.
                        data = d.decodeSerializableElement(descriptor, constructorIndex, ShareDataSerializer, data)
                        idx = idx or (1 shl constructorIndex)
                    }
                    4 -> {
                        unread = d.decodeNullableSerializableElement(descriptor, constructorIndex, BooleanSerializer, unread)
                        idx = idx or (1 shl constructorIndex)
                    }
                    5 -> {
                        stickyExpiry = d.decodeNullableSerializableElement(descriptor, constructorIndex, LongSerializer, stickyExpiry)
                        idx = idx or (1 shl constructorIndex)
                    }
                    6 -> {
                        created = d.decodeNullableSerializableElement(descriptor, constructorIndex, LongSerializer, created)
                        idx = idx or (1 shl constructorIndex)
                    }
                    // Ends the key loop. Absent keys are detected afterwards by the mask check.
                    CompositeDecoder.DECODE_DONE -> {
                        readAllFields = true
                    }
                    else -> throw UnknownFieldException(constructorIndex)
                }
            }
        }
        // Closes the structure before the required-field check.
        d.endStructure(descriptor)
        // Every field except "id" is required.
        if ((idx and 0x7e) != 0x7e) {
            // 0x7e is 126, which covers bits 1 to 6. If only id is missing, idx is 126 and the
            // check passes. If author is missing, idx is 125, 125 and 126 gives 124, and this call
            // throws.
            throwMissingFieldException(idx, 0x7e, descriptor)
        }
        // author and data are set only by non-nullable decodes that also set bits 1 and 3. Once
        // the mask check passes, both are therefore non-null and the !! cannot throw.
        return RelevantShareResponse(
            id = id,
            author = author!!,
            // null allowed
            recipient = recipient,
            data = data!!,
            unread = unread,
            // nullable
            stickyExpiry = stickyExpiry,
            created = created
        )
    }

    /**
     * Writes the elements in index order. It may skip id, but it always writes the other six, so
     * its output satisfies deserialize's required mask.
     */
    override fun serialize(encoder: Encoder, value: RelevantShareResponse) {
        val stringSerializer = StringSerializer
        val booleanSerializer = BooleanSerializer
        val longSerializer = LongSerializer
        val cmp = encoder.beginStructure(descriptor)
        // id is omitted only when it is null and the encoder reports that default-valued elements
        // need not be written. Because id is optional, decoding that output yields id as null
        // again.
        if (cmp.shouldEncodeElementDefault(descriptor, 0).not() && value.id == null) {
            // skip
        } else {
            cmp.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.id)
        }
        // author and data are written with non-nullable serializers, matching how they are read
        // back.
        cmp.encodeSerializableElement(descriptor, 1, SenderItemResponseSerializer, value.author)
        cmp.encodeNullableSerializableElement(descriptor, 2, SenderItemResponseSerializer, value.recipient)
        cmp.encodeSerializableElement(descriptor, 3, ShareDataSerializer, value.data)
        cmp.encodeNullableSerializableElement(descriptor, 4, booleanSerializer, value.unread)
        cmp.encodeNullableSerializableElement(descriptor, 5, longSerializer, value.stickyExpiry)
        cmp.encodeNullableSerializableElement(descriptor, 6, longSerializer, value.created)
        // Closes the composite encoder that was opened at the start of this method.
        cmp.endStructure(descriptor)
    }
}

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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps Group to and from a seven-element structure whose indices follow the alphabetical order of
 * the names: created 0, displayName 1, id 2, modified 3, remoteGroupId 4, roleCount 5, userCount
 * 6. The descriptor, childSerializers, both decoding branches and serialize all hard-code this
 * order, so a change to one must be made in all of them.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GroupSerializer2 : GeneratedSerializer<Group> {
    /**
     * The serial name and the count of seven must match the addElement calls below. The second
     * argument false marks each element as not optional, so every key must appear in the input
     * even when its value is null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.haiilo.mobile.shared.data.model.response.Group", this, 7
    ).apply {
        // Each element's index is its position in this call order, and deserialize uses that index
        // as a bit position in its read mask.
        addElement("created", false)
        addElement("displayName", false)
        addElement("id", false)
        addElement("modified", false)
        addElement("remoteGroupId", false)
        addElement("roleCount", false)
        addElement("userCount", false)
    }

    /**
     * Returns one serializer per element in descriptor order. All of them are nullable, which
     * matches the nullable encode and decode calls used for every field.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        val intSerializer = IntSerializer
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable
        )
    }

    /**
     * Reads a Group either in one fixed pass or key by key. It records each element it sees as a
     * bit in idx and builds the Group only after checking that all seven bits are set.
     */
    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): Group {
        // The composite decoder returned here must be closed with endStructure after the last
        // element is read.
        val d = decoder.beginStructure(descriptor)
        // Class fields as state.
        var id: String? = null
        // The locals are declared in a different order from the element indices. This does not
        // matter, because each one is filled by its index.
        var displayName: String? = null
        var remoteGroupId: String? = null
        var userCount: Int? = null
        var roleCount: Int? = null
        var modified: String? = null
        var created: String? = null

        // Bits to memorize which fields have been read.
        var idx = 0
        // A decoder returns true here only when it promises to deliver every element in descriptor
        // order. In that case each index is read once, without asking for keys, and the mask is
        // set to 127 directly.
        if (d.decodeSequentially()) {
            // These indices must equal the descriptor positions, or a value is read with the wrong
            // serializer or stored in the wrong field.
            val createdIndex = 0
            val displayNameIndex = 1
            val idIndex = 2
            val modifiedIndex = 3
            val remoteGroupIdIndex = 4
            val roleCountIndex = 5
            val userCountIndex = 6

            // The current value, always null at this point, is passed as the previous value for
            // decoders that merge with it.
            created = d.decodeNullableSerializableElement(descriptor, createdIndex, StringSerializer, created)
            displayName = d.decodeNullableSerializableElement(descriptor, displayNameIndex, StringSerializer, displayName)
            id = d.decodeNullableSerializableElement(descriptor, idIndex, StringSerializer, id)
            modified = d.decodeNullableSerializableElement(descriptor, modifiedIndex, StringSerializer, modified)
            remoteGroupId = d.decodeNullableSerializableElement(descriptor, remoteGroupIdIndex, StringSerializer, remoteGroupId)
            roleCount = d.decodeNullableSerializableElement(descriptor, roleCountIndex, IntSerializer, roleCount)
            userCount = d.decodeNullableSerializableElement(descriptor, userCountIndex, IntSerializer, userCount)
            // All seven fields have been read.
            idx = (1 shl 7) - 1
        } else {
            // When decoding is not sequential, keys may arrive in any order, and the loop runs
            // until the decoder reports the end of the structure.
            var readAllFields = false
            while (readAllFields.not()) {
                // Yields the descriptor index of the next key or DECODE_DONE. Any other value,
                // such as an index for an unknown key, reaches the else branch and throws.
                val constructorIndex = d.decodeElementIndex(descriptor)
                when (constructorIndex) {
                    0 -> {
                        created = d.decodeNullableSerializableElement(descriptor, constructorIndex, StringSerializer, created)
                        // Sets the bit for this element. For example, created sets bit 0 (value 1)
                        // and userCount sets bit 6 (value 64). A repeated key overwrites the
                        // field, and its bit simply stays set.
                        idx = idx or (1 shl constructorIndex)
                    }
                    1 -> {
                        displayName = d.decodeNullableSerializableElement(descriptor, constructorIndex, StringSerializer, displayName)
                        idx = idx or (1 shl constructorIndex)
                    }
                    2 -> {
                        id = d.decodeNullableSerializableElement(descriptor, constructorIndex, StringSerializer, id)
                        idx = idx or (1 shl constructorIndex)
                    }
                    3 -> {
                        modified = d.decodeNullableSerializableElement(descriptor, constructorIndex, StringSerializer, modified)
                        idx = idx or (1 shl constructorIndex)
                    }
                    4 -> {
                        remoteGroupId = d.decodeNullableSerializableElement(descriptor, constructorIndex, StringSerializer, remoteGroupId)
                        idx = idx or (1 shl constructorIndex)
                    }
                    5 -> {
                        roleCount = d.decodeNullableSerializableElement(descriptor, constructorIndex, IntSerializer, roleCount)
                        idx = idx or (1 shl constructorIndex)
                    }
                    6 -> {
                        userCount = d.decodeNullableSerializableElement(descriptor, constructorIndex, IntSerializer, userCount)
                        idx = idx or (1 shl constructorIndex)
                    }
                    // Stops the loop. Only this branch ends the while loop without an exception.
                    CompositeDecoder.DECODE_DONE -> {
                        readAllFields = true
                    }
                    else -> throw UnknownFieldException(constructorIndex)
                }
            }
        }
        // Closes the structure before validation, so a missing field is reported only after the
        // input has been fully read.
        d.endStructure(descriptor)
        // Every field is required, though each may be null.
        if ((idx and 0x7f) != 0x7f) {
            // 0x7f is 127, which covers bits 0 to 6. If modified (bit 3, value 8) was absent, idx
            // is 119, so the mask is unequal and this call throws with the seen and required bits.
            throwMissingFieldException(idx, 0x7f, descriptor)
        }
        // Named arguments make the mapping independent of the order of Group's constructor
        // parameters.
        return Group(
            // null allowed
            id = id,
            // null allowed
            displayName = displayName,
            // null allowed
            remoteGroupId = remoteGroupId,
            // null allowed
            userCount = userCount,
            // null allowed
            roleCount = roleCount,
            // null allowed
            modified = modified,
            // null allowed
            created = created
        )
    }

    /**
     * Writes all seven elements in index order, nulls included. The output therefore always
     * carries every key that deserialize requires.
     */
    override fun serialize(encoder: Encoder, value: Group) {
        val stringSerializer = StringSerializer
        val intSerializer = IntSerializer
        // Every element must be written between this call and endStructure on the same composite
        // encoder.
        val cmp = encoder.beginStructure(descriptor)
        // Each index here must match the descriptor position of the property that is written.
        cmp.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.created)
        cmp.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.displayName)
        cmp.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.id)
        cmp.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.modified)
        cmp.encodeNullableSerializableElement(descriptor, 4, stringSerializer, value.remoteGroupId)
        cmp.encodeNullableSerializableElement(descriptor, 5, intSerializer, value.roleCount)
        cmp.encodeNullableSerializableElement(descriptor, 6, intSerializer, value.userCount)
        cmp.endStructure(descriptor)
    }
}

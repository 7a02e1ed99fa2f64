/*
 * Maps Role to and from a ten-element structure. The descriptor indices, childSerializers and both
 * codec methods must agree. The one non-null element is modified, at index 5, while id, at index
 * 4, is nullable. The permissions list at index 6 takes its serializer from entry 6 of
 * Role.childSerializers, fetched through .value in childSerializers, deserialize and serialize
 * alike, then cast to a List<String> strategy. Decoding requires all ten keys, tracks them as bits
 * of a mask and checks that mask after endStructure, so a key that is present but null passes
 * while an absent key throws.
 */
package app.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RoleSerializer : GeneratedSerializer<Role> {
    /**
     * The order of the addElement calls fixes the indices 0–9. All elements are non-optional, so a
     * missing key fails decoding even though nine of the types are nullable.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.Role", this, 10).apply {
            addElement("created", false)
            addElement("defaultRole", false)
            addElement("displayName", false)
            addElement("groupCount", false)
            addElement("id", false)
            addElement("modified", false)
            addElement("permissions", false)
            addElement("systemRole", false)
            addElement("systemRoleName", false)
            addElement("userCount", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 6 is unwrapped with .value and cast with no runtime check to
        // KSerializer<List<String>>. Every use of index 6 in this object relies on that entry
        // really handling a list of strings.
        val lazySerializers = Role.childSerializers
        return arrayOf(
            StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer,
            (lazySerializers[6].value as KSerializer<List<String>>).nullable, BooleanSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Role {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once per call, so both decode paths use the same permissions serializer.
        val lazySerializers = Role.childSerializers
        var created: String? = null
        var defaultRole: Boolean? = null
        var displayName: String? = null
        var groupCount: Int? = null
        var id: String? = null
        var modified: String? = null
        var permissions: List<String>? = null
        var systemRole: Boolean? = null
        var systemRoleName: String? = null
        var userCount: Int? = null
        // Bit i marks element i as read; the full mask for ten elements is 1023.
        var seen: Int
        // In sequential mode the elements come in descriptor order, each is read once and the mask
        // is set to full without any bookkeeping.
        if (input.decodeSequentially()) {
            created = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            defaultRole = input.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, null)
            displayName = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            groupCount = input.decodeNullableSerializableElement(descriptor, 3, IntSerializer, null)
            id = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            // modified is the only element read with decodeStringElement, which has no null form,
            // matching its non-nullable slot in childSerializers.
            modified = input.decodeStringElement(descriptor, 5)
            permissions = input.decodeNullableSerializableElement(descriptor, 6, lazySerializers[6].value as DeserializationStrategy<List<String>>, null)
            systemRole = input.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, null)
            systemRoleName = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            userCount = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, null)
            seen = 1023
        } else {
            var reading = true
            seen = 0
            while (reading) {
                // Indices come in the order the input holds its keys. -1
                // (CompositeDecoder.DECODE_DONE) stops the loop, and any index beyond 9 throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        created = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, created)
                        seen = seen or 1
                    }

                    1 -> {
                        defaultRole = input.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, defaultRole)
                        seen = seen or 2
                    }

                    2 -> {
                        displayName = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, displayName)
                        seen = seen or 4
                    }

                    3 -> {
                        groupCount = input.decodeNullableSerializableElement(descriptor, 3, IntSerializer, groupCount)
                        seen = seen or 8
                    }

                    4 -> {
                        id = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, id)
                        seen = seen or 16
                    }

                    5 -> {
                        modified = input.decodeStringElement(descriptor, 5)
                        seen = seen or 32
                    }

                    6 -> {
                        // The list decoded so far is passed as previousValue. The serializer is
                        // the same lazily fetched entry cast in childSerializers.
                        permissions = input.decodeNullableSerializableElement(descriptor, 6, lazySerializers[6].value as DeserializationStrategy<List<String>>, permissions)
                        seen = seen or 64
                    }

                    7 -> {
                        systemRole = input.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, systemRole)
                        seen = seen or 128
                    }

                    8 -> {
                        systemRoleName = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, systemRoleName)
                        seen = seen or 256
                    }

                    9 -> {
                        userCount = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, userCount)
                        seen = seen or 512
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before the mask check, so a missing field is reported only after
        // the input has been fully consumed.
        input.endStructure(descriptor)
        // Every element is required; fail on any that was not read.
        if (1023 != (seen and 1023)) {
            // For example, input lacking "permissions" (index 6, bit 64) gives seen = 1023 − 64 =
            // 959. Since 959 and 1023 is not 1023, this call reports the unset element.
            throwMissingFieldException(seen, 1023, descriptor)
        }
        // The cast of modified cannot fail, because bit 5 is set only by decodeStringElement,
        // which returns a non-null String.
        return Role(created, defaultRole, displayName, groupCount, id, modified as String, permissions, systemRole, systemRoleName, userCount)
    }

    /**
     * Writes all ten elements in descriptor order, nulls included; a reader using this object
     * needs every key to reappear.
     */
    override fun serialize(encoder: Encoder, value: Role) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = Role.childSerializers
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.created)
        output.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, value.defaultRole)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.displayName)
        output.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.groupCount)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.id)
        // encodeStringElement takes a non-null String, so value.modified must never be null here.
        output.encodeStringElement(descriptor, 5, value.modified)
        // Uses the same entry 6 of Role.childSerializers as decoding, cast to a
        // SerializationStrategy for the write side.
        output.encodeNullableSerializableElement(descriptor, 6, lazySerializers[6].value as SerializationStrategy<List<String>>, value.permissions)
        output.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer, value.systemRole)
        output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.systemRoleName)
        output.encodeNullableSerializableElement(descriptor, 9, IntSerializer, value.userCount)
        output.endStructure(descriptor)
    }
}

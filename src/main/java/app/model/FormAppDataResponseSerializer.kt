/*
 * Converts FormAppDataResponse to and from any kotlinx.serialization format as a structure of 17
 * elements, each optional and nullable. The descriptor fixes each element's name and index.
 * childSerializers gives the matching nullable serializer for each index, and deserialize and
 * serialize both refer to elements by these same indices, so all four lists must stay in the same
 * order. Decoding collects values into locals, plus a bit mask of the indices it saw, and passes
 * both to the FormAppDataResponse constructor. Encoding writes an element only when its value is
 * non-null or the format asks for defaults.
 */
package app.model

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

/**
 * A single stateless object, so one instance serves every encode and decode call.
 */
object FormAppDataResponseSerializer : GeneratedSerializer<FormAppDataResponse> {
  /**
   * The count 17 must equal the number of addElement calls below. Each element's index is its
   * position in that list, from 0 for active to 16 for typeName.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.FormAppDataResponse", this, 17)
    .apply {
      // The second argument true marks the element optional, so input that lacks it still decodes,
      // and the local keeps its null.
      addElement("active", true)
      addElement("created", true)
      addElement("defaultLanguage", true)
      addElement("displayName", true)
      addElement("id", true)
      addElement("key", true)
      addElement("modified", true)
      addElement("name", true)
      // The encoded key keeps the leading underscore while the local and property are called
      // permissions, so renaming this string changes which key is read and written.
      addElement("_permissions", true)
      addElement("rootFolderId", true)
      addElement("senderId", true)
      addElement("senderName", true)
      addElement("senderSlug", true)
      addElement("senderType", true)
      addElement("settings", true)
      addElement("slug", true)
      addElement("typeName", true)
    }

  /**
   * Position in this array equals element index. For example, index 8 is PermissionsSerializer and
   * index 14 is SettingsSerializer, and every entry is wrapped in nullable so an explicit null in
   * the input is accepted.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      BooleanSerializer.nullable,
      LongSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      LongSerializer.nullable,
      StringSerializer.nullable,
      PermissionsSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      SettingsSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
  )

  /**
   * Reads elements in whichever order the decoder reports them, records each seen index as a bit,
   * and builds the result once the structure ends.
   */
  override fun deserialize(decoder: Decoder): FormAppDataResponse {
    val dec = decoder.beginStructure(descriptor)
    // One bit per element index that was present in the input
    var bitMask = 0
    // Every local starts as null, so an element that never appears reaches the constructor as null
    // with its bit clear. The current value is also passed back into each decode call as the
    // previous value.
    var active: Boolean? = null
    var created: Long? = null
    var defaultLanguage: String? = null
    var displayName: String? = null
    var id: String? = null
    var key: String? = null
    var modified: Long? = null
    var name: String? = null
    var permissions: Permissions? = null
    var rootFolderId: String? = null
    var senderId: String? = null
    var senderName: String? = null
    var senderSlug: String? = null
    var senderType: String? = null
    var settings: Settings? = null
    var slug: String? = null
    var typeName: String? = null
    // Set only on the sequential path, so the loop below ends at once instead of asking for more
    // indices.
    var readAll = false
    // A decoder returns true here when it will supply every element in declaration order. All 17
    // are then read in order, and the mask ends as 131071, which is all 17 low bits set.
    if (dec.decodeSequentially()) {
      readAll = true
      active = dec.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, active)
      bitMask = bitMask or 1
      created = dec.decodeNullableSerializableElement(descriptor, 1, LongSerializer, created)
      bitMask = bitMask or 2
      defaultLanguage = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, defaultLanguage)
      bitMask = bitMask or 4
      displayName = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, displayName)
      bitMask = bitMask or 8
      id = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, id)
      bitMask = bitMask or 16
      key = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, key)
      bitMask = bitMask or 32
      modified = dec.decodeNullableSerializableElement(descriptor, 6, LongSerializer, modified)
      bitMask = bitMask or 64
      name = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, name)
      bitMask = bitMask or 128
      permissions = dec.decodeNullableSerializableElement(descriptor, 8, PermissionsSerializer, permissions)
      bitMask = bitMask or 256
      rootFolderId = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, rootFolderId)
      bitMask = bitMask or 512
      senderId = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, senderId)
      bitMask = bitMask or 1024
      senderName = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, senderName)
      bitMask = bitMask or 2048
      senderSlug = dec.decodeNullableSerializableElement(descriptor, 12, StringSerializer, senderSlug)
      bitMask = bitMask or 4096
      senderType = dec.decodeNullableSerializableElement(descriptor, 13, StringSerializer, senderType)
      bitMask = bitMask or 8192
      settings = dec.decodeNullableSerializableElement(descriptor, 14, SettingsSerializer, settings)
      bitMask = bitMask or 16384
      slug = dec.decodeNullableSerializableElement(descriptor, 15, StringSerializer, slug)
      bitMask = bitMask or 32768
      typeName = dec.decodeNullableSerializableElement(descriptor, 16, StringSerializer, typeName)
      bitMask = bitMask or 65536
    }
    // On the non-sequential path, the decoder reports indices in input order and can skip absent
    // ones. For input holding only id and settings, the mask ends as 16 or 16384 = 16400.
    while (true) {
      // When readAll is true, decodeElementIndex is not called, because the sequential block has
      // already consumed every element.
      val index = if (readAll) CompositeDecoder.DECODE_DONE else dec.decodeElementIndex(descriptor)
      // Any index other than DECODE_DONE and 0 to 16 makes the else branch throw
      // UnknownFieldException.
      when (index) {
        CompositeDecoder.DECODE_DONE -> break
        // If a key repeats, the later decode overwrites the earlier value, and or-ing the same bit
        // again leaves the mask unchanged.
        0 -> {
          active = dec.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, active).also {
            bitMask = bitMask or 1
          }
        }
        1 -> {
          created = dec.decodeNullableSerializableElement(descriptor, 1, LongSerializer, created).also {
            bitMask = bitMask or 2
          }
        }
        2 -> {
          defaultLanguage = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, defaultLanguage).also {
            bitMask = bitMask or 4
          }
        }
        3 -> {
          displayName = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, displayName).also {
            bitMask = bitMask or 8
          }
        }
        4 -> {
          id = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, id).also {
            bitMask = bitMask or 16
          }
        }
        5 -> {
          key = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, key).also {
            bitMask = bitMask or 32
          }
        }
        6 -> {
          modified = dec.decodeNullableSerializableElement(descriptor, 6, LongSerializer, modified).also {
            bitMask = bitMask or 64
          }
        }
        7 -> {
          name = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, name).also {
            bitMask = bitMask or 128
          }
        }
        8 -> {
          permissions = dec.decodeNullableSerializableElement(descriptor, 8, PermissionsSerializer, permissions).also {
            bitMask = bitMask or 256
          }
        }
        9 -> {
          rootFolderId = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, rootFolderId).also {
            bitMask = bitMask or 512
          }
        }
        10 -> {
          senderId = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, senderId).also {
            bitMask = bitMask or 1024
          }
        }
        11 -> {
          senderName = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, senderName).also {
            bitMask = bitMask or 2048
          }
        }
        12 -> {
          senderSlug = dec.decodeNullableSerializableElement(descriptor, 12, StringSerializer, senderSlug).also {
            bitMask = bitMask or 4096
          }
        }
        13 -> {
          senderType = dec.decodeNullableSerializableElement(descriptor, 13, StringSerializer, senderType).also {
            bitMask = bitMask or 8192
          }
        }
        14 -> {
          settings = dec.decodeNullableSerializableElement(descriptor, 14, SettingsSerializer, settings).also {
            bitMask = bitMask or 16384
          }
        }
        15 -> {
          slug = dec.decodeNullableSerializableElement(descriptor, 15, StringSerializer, slug).also {
            bitMask = bitMask or 32768
          }
        }
        16 -> {
          typeName = dec.decodeNullableSerializableElement(descriptor, 16, StringSerializer, typeName).also {
            bitMask = bitMask or 65536
          }
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Must run after the loop so the decoder finishes the structure; returning without it leaves
    // the decoder inside the object.
    dec.endStructure(descriptor)
    // The mask goes first, followed by the 17 values in index order, so the argument order here
    // must match the element indices.
    return FormAppDataResponse(bitMask, active,created,defaultLanguage,displayName,id,key,modified,name,permissions,rootFolderId,senderId,senderName,senderSlug,senderType,settings,slug,typeName,)
  }

  /**
   * Writes elements in index order. An element is skipped when its value is null, unless
   * shouldEncodeElementDefault returns true for that index. With that call returning false, a
   * value where only id is set yields just element 4.
   */
  override fun serialize(encoder: Encoder, value: FormAppDataResponse) {
    val output = encoder.beginStructure(descriptor)
    // The null check alone decides each element when the format does not encode defaults, so a
    // null property is omitted rather than written as an explicit null.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.active != null)
      output.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, value.active)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.created != null)
      output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.created)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.defaultLanguage != null)
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.defaultLanguage)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.displayName != null)
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.displayName)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.id != null)
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.id)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.key != null)
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.key)
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.modified != null)
      output.encodeNullableSerializableElement(descriptor, 6, LongSerializer, value.modified)
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.name != null)
      output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.name)
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.permissions != null)
      // Uses the same serializer as index 8 in childSerializers and deserialize, so a Permissions
      // value round-trips under the _permissions key.
      output.encodeNullableSerializableElement(descriptor, 8, PermissionsSerializer, value.permissions)
    if (output.shouldEncodeElementDefault(descriptor, 9) || value.rootFolderId != null)
      output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.rootFolderId)
    if (output.shouldEncodeElementDefault(descriptor, 10) || value.senderId != null)
      output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.senderId)
    if (output.shouldEncodeElementDefault(descriptor, 11) || value.senderName != null)
      output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.senderName)
    if (output.shouldEncodeElementDefault(descriptor, 12) || value.senderSlug != null)
      output.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.senderSlug)
    if (output.shouldEncodeElementDefault(descriptor, 13) || value.senderType != null)
      output.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.senderType)
    if (output.shouldEncodeElementDefault(descriptor, 14) || value.settings != null)
      output.encodeNullableSerializableElement(descriptor, 14, SettingsSerializer, value.settings)
    if (output.shouldEncodeElementDefault(descriptor, 15) || value.slug != null)
      output.encodeNullableSerializableElement(descriptor, 15, StringSerializer, value.slug)
    if (output.shouldEncodeElementDefault(descriptor, 16) || value.typeName != null)
      output.encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.typeName)
    // Closes the structure opened above; each element write must come before this call.
    output.endStructure(descriptor)
  }
}

/*
 * Converts LatestFilesWidgetSettings to and from any kotlinx.serialization format through five
 * indexed elements. deserialize starts from local defaults, then reads either all elements in
 * index order or whatever indices the decoder reports. It records each index it reads as a bit in
 * a mask, which goes to the constructor with the values. serialize always writes app and
 * filesCount and skips the three optional elements when they hold their starting values, unless
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import serializers.WidgetAppResponseSerializer

@OptIn(InternalSerializationApi::class)
object LatestFilesWidgetSettingsSerializer: GeneratedSerializer<LatestFilesWidgetSettings> {
	/**
	 * The order of elements here fixes the indices 0–4 used by every encode and decode call below,
	 * and childSerializers lists its serializers in that same order.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.quaranix.messenger.android.io.persistence.data.WidgetSettings.LatestFilesWidgetSettings", this, 5).apply {
		addElement("hideMobile", isOptional = true)
		addElement("key", isOptional = true)
		addElement("app", isOptional = false)
		addElement("filesCount", isOptional = false)
		addElement("title", isOptional = true)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer, StringSerializer, WidgetAppResponseSerializer.nullable, IntSerializer, StringSerializer.nullable)

	override fun deserialize(decoder: Decoder): LatestFilesWidgetSettings {
		val input = decoder.beginStructure(descriptor)
		// These starting values stand for any element the input leaves out.
		var localHideMobile = false
		var localKey: String? = null
		var localApp: WidgetAppResponse? = null
		var localFilesCount = 0
		var localTitle: String? = null
		var generatedState = 0

		// In sequential mode the format supplies every element in index order, so all five bits
		// are set at once: 1+2+4+8+16 = 31.
		if (input.decodeSequentially()) {
			localHideMobile = input.decodeBooleanElement(descriptor, index = 0)
			localKey = input.decodeStringElement(descriptor, index = 1)
			localApp = input.decodeNullableSerializableElement(descriptor, index = 2, deserializer = WidgetAppResponseSerializer, previousValue = null)
			localFilesCount = input.decodeIntElement(descriptor, index = 3)
			localTitle = input.decodeNullableSerializableElement(descriptor, index = 4, deserializer = StringSerializer, previousValue = null)
			generatedState = 31
		}
		else {
			var read = true
			while (read) {
				// Indices may arrive in any order; DECODE_DONE ends the loop and any index above 4
				// throws UnknownFieldException.
				val index = input.decodeElementIndex(descriptor)
				when {
					index == CompositeDecoder.DECODE_DONE -> read = false
					index == 0 -> {
						localHideMobile = input.decodeBooleanElement(descriptor, index = 0)
						generatedState = generatedState or 1
					}
					index == 1 -> {
						localKey = input.decodeStringElement(descriptor, index = 1)
						generatedState = generatedState or 2
					}
					index == 2 -> {
						// The value already read is passed as previousValue, so a repeated field
						// is decoded with it at hand.
						localApp = input.decodeNullableSerializableElement(descriptor, index = 2, deserializer = WidgetAppResponseSerializer, previousValue = localApp)
						generatedState = generatedState or 4
					}
					index == 3 -> {
						localFilesCount = input.decodeIntElement(descriptor, index = 3)
						generatedState = generatedState or 8
					}
					index == 4 -> {
						localTitle = input.decodeNullableSerializableElement(descriptor, index = 4, deserializer = StringSerializer, previousValue = localTitle)
						generatedState = generatedState or 16
					}
					else -> throw UnknownFieldException(index)
				}
			}
		}
		input.endStructure(descriptor)

		// For example, input holding only app and filesCount gives mask 4 or 8 = 12, with the
		// other three locals at their starting values.
		return LatestFilesWidgetSettings(generatedState, localHideMobile, localKey, localApp, localFilesCount, localTitle)
	}

	override fun serialize(encoder: Encoder, value: LatestFilesWidgetSettings) {
		val output = encoder.beginStructure(descriptor)
		// An optional element is written only when the format wants defaults or the value differs
		// from its starting value, for example hideMobile only when true.
		if (output.shouldEncodeElementDefault(descriptor, 0) || value.hideMobile) {
			output.encodeBooleanElement(descriptor, 0, value.hideMobile)
		}
		if (output.shouldEncodeElementDefault(descriptor, 1) || value.key != "") {
			output.encodeStringElement(descriptor, 1, value.key)
		}
		output.encodeNullableSerializableElement(descriptor, 2, WidgetAppResponseSerializer, value.app)
		output.encodeIntElement(descriptor, 3, value.filesCount)
		if (output.shouldEncodeElementDefault(descriptor, 4) || value.title != null) {
			output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.title)
		}
		output.endStructure(descriptor)
	}
}

/*
 * Builds one object chosen by a fixed integer index each time invoke is called. The choices are
 * kotlinx list, map and enum serializers for the persistence model, a dependency module, JSON
 * converters, RecyclerView layout managers and spacing decorations, a ktor attribute set, a byte
 * channel or an empty map. The index is set at construction and is the only input, so one instance
 * keeps producing the same kind of object. The result is typed Any?, so callers must cast it to
 * what their index yields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import androidx.recyclerview.widget.LinearLayoutManager
import app.core.UnitValue
import app.factory.ModuleBuilder
import app.json.JsonConverter
import app.json.JsonConverterBuilder
import app.launchpad.SessionStore
import app.provider.SessionProvider
import spacing.RangeSize as GridSpacingItemDecoration
import spacing.FixedSize as SpacingItemDecoration
import app.util.DensityUtils
import com.quaranix.messenger.android.io.persistence.data.ButtonType
import com.quaranix.messenger.android.io.persistence.data.CalloutAlertType
import com.quaranix.messenger.android.io.persistence.data.HeadlineTextSize
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import io.ktor.util.Attributes
import io.ktor.utils.io.ByteChannel
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.json.JsonElementSerializer
import serializers.AttachmentSerializer
import serializers.CommentSerializer
import serializers.PollWidgetOptionResponseSerializer
import serializers.WidgetAppResponseSerializer

class SerializerFactory(val index: Int): () -> Any? {
	// The first argument is not used; only the index selects what is created
	constructor(owner: Any?, index: Int) : this(index)

	/**
	 * Cases are not in numeric order: 26 sits between 15 and 17 and 16 follows 17. Index 16 and
	 * any index outside 0–28 both yield UnitValue.DEFAULT.
	 */
	override fun invoke(): Any? = when (index) {
		// Indices 0 and 7 build the same list-of-strings serializer.
		0 -> ArrayListSerializer(StringSerializer)
		1 -> ArrayListSerializer(ElementSerializer)

		2 -> createSimpleEnumSerializer("com.quaranix.messenger.android.io.persistence.data.ButtonType", ButtonType.values())
		3 -> createSimpleEnumSerializer("com.quaranix.messenger.android.io.persistence.data.CalloutAlertType", CalloutAlertType.values())
		4 -> ArrayListSerializer(WidgetAppResponseSerializer)
		5 -> createSimpleEnumSerializer("com.quaranix.messenger.android.io.persistence.data.HeadlineTextSize", HeadlineTextSize.values())

		6 -> ArrayListSerializer(AttachmentSerializer)
		7 -> ArrayListSerializer(StringSerializer)

		8 -> ArrayListSerializer(CommentSerializer)
		9 -> LinkedHashMapSerializer(StringSerializer, JsonElementSerializer.nullable)

		10 -> ArrayListSerializer(PollWidgetOptionResponseSerializer)
		11 -> ArrayListSerializer(FileSerializer)
		12 -> WikiArticle.serializer()
		13 -> androidx.lifecycle.q0_2()

		14 -> {
			val builder = ModuleBuilder(0)
			// SessionProvider(15) is registered as the SessionStore dependency before build is
			// called, so the built module includes it.
			val initializer = SessionProvider(15)
			builder.dependency(SessionStore::class, initializer)
			builder.build()
		}
		15 -> JsonConverter()
		26 -> JsonConverter(JsonConverterBuilder())
		17 -> SpacingItemDecoration(DensityUtils.dp(12), 6)
		16 -> UnitValue.DEFAULT
		// 18 gives a horizontal list layout and 19 a vertical one, neither reversed.
		18, 19 -> LinearLayoutManager(null, if (index == 18) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
		20 -> Attributes(concurrent = true)

		21 -> GridSpacingItemDecoration(0, DensityUtils.dp(16), false)
		22 -> SpacingItemDecoration(DensityUtils.dp(16), 4)
		23 -> SpacingItemDecoration(DensityUtils.dp(12), 4)
		24 -> GridSpacingItemDecoration(DensityUtils.dp(8), DensityUtils.dp(0), false)
		25 -> SpacingItemDecoration(DensityUtils.dp(16), 4)
		27 -> ByteChannel(autoFlush = false)
		// Each call returns a new empty map, so callers never share one.
		28 -> LinkedHashMap<Any?, Any?>()

		else -> UnitValue.DEFAULT
	}

}

package serializers

import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import kotlinx.serialization.KSerializer

/** The serializer of WidgetAppResponse, under the name the widget settings serializers use. */
val WidgetAppResponseSerializer: KSerializer<WidgetAppResponse> get() = WidgetAppResponse.serializer()

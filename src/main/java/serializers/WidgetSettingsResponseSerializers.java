/*
 * Returns the WidgetSettingsResponse serializer by reading the static field
 * WidgetSettingsResponseSerializer.serializer on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WidgetSettingsResponse;

import kotlinx.serialization.KSerializer;

public final class WidgetSettingsResponseSerializers {
    public final KSerializer<WidgetSettingsResponse> serializer() {
        return WidgetSettingsResponseSerializer.serializer;
    }
}

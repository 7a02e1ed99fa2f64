/*
 * Returns the DividerWidgetSettingsResponse serializer by reading the static field
 * DividerWidgetSettingsResponseSerializer.serializer each time it is called.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.DividerWidgetSettingsResponse;

import kotlinx.serialization.KSerializer;

public final class DividerWidgetSettingsResponseSerializers {
    public final KSerializer<DividerWidgetSettingsResponse> serializer() {
        return DividerWidgetSettingsResponseSerializer.serializer;
    }
}

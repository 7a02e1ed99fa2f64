/*
 * Returns the PollWidgetSettingsResponse serializer by reading the static field
 * PollWidgetSettingsResponseSerializer.serializer each time it is called.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.PollWidgetSettingsResponse;

import kotlinx.serialization.KSerializer;

public final class PollWidgetSettingsResponseSerializers {
    public final KSerializer<PollWidgetSettingsResponse> serializer() {
        return PollWidgetSettingsResponseSerializer.serializer;
    }
}

/*
 * Returns the SettingsResponse serializer held in the static field
 * SettingsResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.SettingsResponse;

import kotlinx.serialization.KSerializer;

public final class SettingsResponseSerializers {
    public final KSerializer<SettingsResponse> serializer() {
        return SettingsResponseSerializer.serializer;
    }
}

/*
 * Hands out RegisterDeviceRequestSerializer.INSTANCE whenever a kotlinx serializer for
 * RegisterDeviceRequest is requested.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest;

import kotlinx.serialization.KSerializer;

public final class RegisterDeviceRequestCompanion {
    public final KSerializer<RegisterDeviceRequest> serializer() {
        return RegisterDeviceRequestSerializer.INSTANCE;
    }
}

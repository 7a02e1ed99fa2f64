/*
 * Returns the AnalyticsPayloadRequestSerializer INSTANCE as the kotlinx serializer for
 * AnalyticsPayloadRequest objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.AnalyticsPayloadRequest;

import kotlinx.serialization.KSerializer;

public final class AnalyticsPayloadRequestCompanion {
    public final KSerializer<AnalyticsPayloadRequest> serializer() {
        return AnalyticsPayloadRequestSerializer.INSTANCE;
    }
}

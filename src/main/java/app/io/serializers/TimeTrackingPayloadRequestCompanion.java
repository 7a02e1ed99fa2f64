/*
 * Supplies TimeTrackingPayloadRequestSerializer.INSTANCE whenever a kotlinx serializer for
 * TimeTrackingPayloadRequest is requested.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.TimeTrackingPayloadRequest;

import kotlinx.serialization.KSerializer;

public final class TimeTrackingPayloadRequestCompanion {
    public final KSerializer<TimeTrackingPayloadRequest> serializer() {
        return TimeTrackingPayloadRequestSerializer.INSTANCE;
    }
}

/*
 * Returns the TimeTrackingRequestSerializer INSTANCE as the kotlinx serializer for
 * TimeTrackingRequest objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest;

import kotlinx.serialization.KSerializer;

public final class TimeTrackingRequestCompanion {
    public final KSerializer<TimeTrackingRequest> serializer() {
        return TimeTrackingRequestSerializer.INSTANCE;
    }
}

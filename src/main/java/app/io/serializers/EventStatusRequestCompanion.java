/*
 * Supplies EventStatusRequestSerializer.INSTANCE as the kotlinx serializer for EventStatusRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.EventStatusRequest;

import kotlinx.serialization.KSerializer;

public final class EventStatusRequestCompanion {
    public final KSerializer<EventStatusRequest> serializer() {
        return EventStatusRequestSerializer.INSTANCE;
    }
}

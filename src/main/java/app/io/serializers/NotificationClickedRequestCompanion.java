/*
 * Exposes NotificationClickedRequestSerializer.INSTANCE as the kotlinx serializer for the
 * NotificationClickedRequest send model.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.NotificationClickedRequest;

import kotlinx.serialization.KSerializer;

public final class NotificationClickedRequestCompanion {
    public final KSerializer<NotificationClickedRequest> serializer() {
        return NotificationClickedRequestSerializer.INSTANCE;
    }
}

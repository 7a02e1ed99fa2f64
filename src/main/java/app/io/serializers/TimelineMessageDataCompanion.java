/*
 * Exposes TimelineMessageDataSerializer.INSTANCE as the kotlinx serializer for the
 * TimelineMessageData send model.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.TimelineMessageData;

import kotlinx.serialization.KSerializer;

public final class TimelineMessageDataCompanion {
    public final KSerializer<TimelineMessageData> serializer() {
        return TimelineMessageDataSerializer.INSTANCE;
    }
}

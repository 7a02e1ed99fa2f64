/*
 * Returns the PollWidgetOptionResponse serializer by reading the static field
 * PollWidgetOptionResponseSerializer.serializer each time it is called.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.PollWidgetOptionResponse;

import kotlinx.serialization.KSerializer;

public final class PollWidgetOptionResponseSerializers {
    public final KSerializer<PollWidgetOptionResponse> serializer() {
        return PollWidgetOptionResponseSerializer.serializer;
    }
}

/*
 * Returns the PollWidgetResponse serializer held in the static field
 * PollWidgetResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.PollWidgetResponse;

import kotlinx.serialization.KSerializer;

public final class PollWidgetResponseSerializers {
    public final KSerializer<PollWidgetResponse> serializer() {
        return PollWidgetResponseSerializer.serializer;
    }
}

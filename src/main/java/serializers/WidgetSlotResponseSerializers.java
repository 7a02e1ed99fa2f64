/*
 * Returns the WidgetSlotResponse serializer held in the static field
 * WidgetSlotResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WidgetSlotResponse;

import kotlinx.serialization.KSerializer;

public final class WidgetSlotResponseSerializers {
    public final KSerializer<WidgetSlotResponse> serializer() {
        return WidgetSlotResponseSerializer.serializer;
    }
}

/*
 * Returns the WidgetResponse serializer held in the static field
 * WidgetResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WidgetResponse;

import kotlinx.serialization.KSerializer;

public final class WidgetResponseSerializers {
    public final KSerializer<WidgetResponse> serializer() {
        return WidgetResponseSerializer.serializer;
    }
}

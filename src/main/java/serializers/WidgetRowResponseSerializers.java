/*
 * Returns the WidgetRowResponse serializer held in the static field
 * WidgetRowResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WidgetRowResponse;

import kotlinx.serialization.KSerializer;

public final class WidgetRowResponseSerializers {
    public final KSerializer<WidgetRowResponse> serializer() {
        return WidgetRowResponseSerializer.serializer;
    }
}

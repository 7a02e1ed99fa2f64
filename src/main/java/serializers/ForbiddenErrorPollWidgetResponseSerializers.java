/*
 * Returns the ForbiddenErrorPollWidgetResponse serializer by reading the static field
 * ForbiddenErrorPollWidgetResponseSerializer.serializer each time it is called, with no other
 * work.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.ForbiddenErrorPollWidgetResponse;

import kotlinx.serialization.KSerializer;

public final class ForbiddenErrorPollWidgetResponseSerializers {
    public final KSerializer<ForbiddenErrorPollWidgetResponse> serializer() {
        return ForbiddenErrorPollWidgetResponseSerializer.serializer;
    }
}

/*
 * Returns the ForbiddenErrorResponse serializer by reading the static field
 * ForbiddenErrorResponseSerializer.serializer on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.ForbiddenErrorResponse;

import kotlinx.serialization.KSerializer;

public final class ForbiddenErrorResponseSerializers {
    public final KSerializer<ForbiddenErrorResponse> serializer() {
        return ForbiddenErrorResponseSerializer.serializer;
    }
}

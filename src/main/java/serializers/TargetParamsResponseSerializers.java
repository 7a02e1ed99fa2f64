/*
 * Returns the TargetParamsResponse serializer by reading the static field
 * TargetParamsResponseSerializer.serializer on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.TargetParamsResponse;

import kotlinx.serialization.KSerializer;

public final class TargetParamsResponseSerializers {
    public final KSerializer<TargetParamsResponse> serializer() {
        return TargetParamsResponseSerializer.serializer;
    }
}

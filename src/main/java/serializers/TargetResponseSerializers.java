/*
 * Returns the TargetResponse serializer held in the static field
 * TargetResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.TargetResponse;

import kotlinx.serialization.KSerializer;

public final class TargetResponseSerializers {
    public final KSerializer<TargetResponse> serializer() {
        return TargetResponseSerializer.serializer;
    }
}

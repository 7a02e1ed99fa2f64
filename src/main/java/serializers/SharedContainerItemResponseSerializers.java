/*
 * Returns the SharedContainerItemResponse serializer by reading the static field
 * SharedContainerItemResponseSerializer.serializer each time it is called.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.SharedContainerItemResponse;

import kotlinx.serialization.KSerializer;

public final class SharedContainerItemResponseSerializers {
    public final KSerializer<SharedContainerItemResponse> serializer() {
        return SharedContainerItemResponseSerializer.serializer;
    }
}

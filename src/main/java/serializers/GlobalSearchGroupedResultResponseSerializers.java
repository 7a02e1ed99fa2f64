/*
 * Returns the GlobalSearchGroupedResultResponse serializer by reading the static field
 * GlobalSearchGroupedResultResponseSerializer.serializer each time it is called, with no other
 * work.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.GlobalSearchGroupedResultResponse;

import kotlinx.serialization.KSerializer;

public final class GlobalSearchGroupedResultResponseSerializers {
    public final KSerializer<GlobalSearchGroupedResultResponse> serializer() {
        return GlobalSearchGroupedResultResponseSerializer.serializer;
    }
}

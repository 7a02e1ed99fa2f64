/*
 * Hands out ShareItemRequestSerializer.INSTANCE as the kotlinx serializer for ShareItemRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.ShareItemRequest;

import kotlinx.serialization.KSerializer;

public final class ShareItemRequestCompanion {
    public final KSerializer<ShareItemRequest> serializer() {
        return ShareItemRequestSerializer.INSTANCE;
    }
}

/*
 * Exposes SendMessageRequestSerializer.INSTANCE as the kotlinx serializer for SendMessageRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.SendMessageRequest;

import kotlinx.serialization.KSerializer;

public final class SendMessageRequestCompanion {
    public final KSerializer<SendMessageRequest> serializer() {
        return SendMessageRequestSerializer.INSTANCE;
    }
}

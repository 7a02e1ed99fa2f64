/*
 * Returns the SendersResponse serializer held in the static field
 * SendersResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.SendersResponse;

import kotlinx.serialization.KSerializer;

public final class SendersResponseSerializers {
    public final KSerializer<SendersResponse> serializer() {
        return SendersResponseSerializer.serializer;
    }
}

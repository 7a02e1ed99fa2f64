/*
 * Hands out CreateChannelRequestSerializer.INSTANCE as the kotlinx serializer used for
 * CreateChannelRequest values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.CreateChannelRequest;

import kotlinx.serialization.KSerializer;

public final class CreateChannelRequestCompanion {
    public final KSerializer<CreateChannelRequest> serializer() {
        return CreateChannelRequestSerializer.INSTANCE;
    }
}

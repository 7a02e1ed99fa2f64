/*
 * Returns UpdateChannelRequestSerializer.INSTANCE as the kotlinx serializer for
 * UpdateChannelRequest objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.UpdateChannelRequest;

import kotlinx.serialization.KSerializer;

public final class UpdateChannelRequestCompanion {
    public final KSerializer<UpdateChannelRequest> serializer() {
        return UpdateChannelRequestSerializer.INSTANCE;
    }
}

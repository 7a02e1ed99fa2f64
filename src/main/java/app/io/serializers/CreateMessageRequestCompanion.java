/*
 * Returns the CreateMessageRequestSerializer INSTANCE as the kotlinx serializer for
 * CreateMessageRequest objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.CreateMessageRequest;

import kotlinx.serialization.KSerializer;

public final class CreateMessageRequestCompanion {
    public final KSerializer<CreateMessageRequest> serializer() {
        return CreateMessageRequestSerializer.INSTANCE;
    }

}

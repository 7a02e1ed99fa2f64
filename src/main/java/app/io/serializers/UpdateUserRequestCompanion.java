/*
 * Supplies UpdateUserRequestSerializer.INSTANCE as the kotlinx serializer for UpdateUserRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.UpdateUserRequest;

import kotlinx.serialization.KSerializer;

public final class UpdateUserRequestCompanion {
    public final KSerializer<UpdateUserRequest> serializer() {
        return UpdateUserRequestSerializer.INSTANCE;
    }
}

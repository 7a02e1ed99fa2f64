/*
 * Returns the UpdateUserRoleRequestSerializer INSTANCE as the kotlinx serializer for
 * UpdateUserRoleRequest objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.UpdateUserRoleRequest;

import kotlinx.serialization.KSerializer;

public final class UpdateUserRoleRequestCompanion {
    public final KSerializer<UpdateUserRoleRequest> serializer() {
        return UpdateUserRoleRequestSerializer.INSTANCE;
    }
}

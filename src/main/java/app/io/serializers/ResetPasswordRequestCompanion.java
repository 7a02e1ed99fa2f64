/*
 * Returns the ResetPasswordRequestSerializer INSTANCE as the kotlinx serializer for
 * ResetPasswordRequest objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.ResetPasswordRequest;

import kotlinx.serialization.KSerializer;

public final class ResetPasswordRequestCompanion {
    public final KSerializer<ResetPasswordRequest> serializer() {
        return ResetPasswordRequestSerializer.INSTANCE;
    }
}

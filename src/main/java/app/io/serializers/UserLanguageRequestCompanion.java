/*
 * Exposes UserLanguageRequestSerializer.INSTANCE as the kotlinx serializer for the
 * UserLanguageRequest send model.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.UserLanguageRequest;

import kotlinx.serialization.KSerializer;

public final class UserLanguageRequestCompanion {
    public final KSerializer<UserLanguageRequest> serializer() {
        return UserLanguageRequestSerializer.INSTANCE;
    }

}

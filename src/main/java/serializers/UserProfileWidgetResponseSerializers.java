/*
 * Returns the UserProfileWidgetResponse serializer by reading the static field
 * UserProfileWidgetResponseSerializer.serializer each time it is called.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.UserProfileWidgetResponse;

import kotlinx.serialization.KSerializer;

public final class UserProfileWidgetResponseSerializers {
    public final KSerializer<UserProfileWidgetResponse> serializer() {
        return UserProfileWidgetResponseSerializer.serializer;
    }
}

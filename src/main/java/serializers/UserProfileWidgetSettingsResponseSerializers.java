/*
 * Returns the UserProfileWidgetSettingsResponse serializer by reading the static field
 * UserProfileWidgetSettingsResponseSerializer.serializer each time it is called, with no other
 * work.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.UserProfileWidgetSettingsResponse;

import kotlinx.serialization.KSerializer;

public final class UserProfileWidgetSettingsResponseSerializers {
    public final KSerializer<UserProfileWidgetSettingsResponse> serializer() {
        return UserProfileWidgetSettingsResponseSerializer.serializer;
    }
}

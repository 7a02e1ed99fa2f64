/*
 * Returns the shared NotificationSettingsResponseSerializer instance for
 * NotificationSettingsResponse values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class JoinSerializer {
    public final KSerializer<NotificationSettingsResponse> serializer() {
        return NotificationSettingsResponseSerializer.INSTANCE;
    }
}

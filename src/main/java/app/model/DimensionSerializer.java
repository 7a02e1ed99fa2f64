/*
 * Returns the shared SettingsSerializer instance as the serializer for Settings.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class DimensionSerializer {
    public final KSerializer<Settings> serializer() {
        return SettingsSerializer.INSTANCE;
    }
}

/*
 * Returns the shared PermissionsSerializer instance for Permissions values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ViewSerializer {
    public final KSerializer<Permissions> serializer() {
        return PermissionsSerializer.INSTANCE;
    }
}

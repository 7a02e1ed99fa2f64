/*
 * Returns the shared PermissionsResponse2Serializer instance for PermissionsResponse2 values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class YieldSerializer {
    public final KSerializer<PermissionsResponse2> serializer() {
        return PermissionsResponse2Serializer.INSTANCE;
    }
}

/*
 * Returns the shared RoleSerializer instance as the serializer for Role.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class HeaderSerializer {
    public final KSerializer<Role> serializer() {
        return RoleSerializer.INSTANCE;
    }
}

/*
 * Returns the shared PropertiesSerializer instance as the serializer for Properties.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class BorderSerializer {
    public final KSerializer<Properties> serializer() {
        return PropertiesSerializer.INSTANCE;
    }
}

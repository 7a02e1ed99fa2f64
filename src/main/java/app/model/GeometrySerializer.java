/*
 * Returns the shared GeometrySerializerImpl instance as the Geometry serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class GeometrySerializer {
    public final KSerializer<Geometry> serializer() {
        return GeometrySerializerImpl.INSTANCE;
    }
}

/*
 * Returns the shared ShapeSerializerImpl instance as the Shape serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ShapeSerializer {
    public final KSerializer<Shape> serializer() {
        return ShapeSerializerImpl.INSTANCE;
    }
}

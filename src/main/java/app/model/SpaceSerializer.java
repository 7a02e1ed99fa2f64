/*
 * Returns the shared SpaceSerializerImpl instance as the Space serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class SpaceSerializer {
    public final KSerializer<Space> serializer() {
        return SpaceSerializerImpl.INSTANCE;
    }
}

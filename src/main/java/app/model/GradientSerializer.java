/*
 * Returns the shared SharedImageSerializer instance for SharedImage values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class GradientSerializer {
    public final KSerializer<SharedImage> serializer() {
        return SharedImageSerializer.INSTANCE;
    }
}

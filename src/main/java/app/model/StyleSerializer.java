/*
 * Returns the shared StyleSerializerImpl instance as the Style serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class StyleSerializer {
    public final KSerializer<Style> serializer() {
        return StyleSerializerImpl.INSTANCE;
    }
}

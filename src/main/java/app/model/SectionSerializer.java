/*
 * Returns the shared SectionSerializerImpl instance as the Section serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class SectionSerializer {
    public final KSerializer<Section> serializer() {
        return SectionSerializerImpl.INSTANCE;
    }
}

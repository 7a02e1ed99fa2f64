/*
 * Returns the shared DurationSerializerImpl instance as the Duration serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class DurationSerializer {
    public final KSerializer<Duration> serializer() {
        return DurationSerializerImpl.INSTANCE;
    }
}

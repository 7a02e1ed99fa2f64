/*
 * Returns the shared TimelineDataSerializer instance for TimelineData values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class GroupSerializer {
    public final KSerializer<TimelineData> serializer() {
        return TimelineDataSerializer.INSTANCE;
    }
}

/*
 * Returns the shared TimelineItemSerializer instance for TimelineItem values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class JsonSerializer {
    public final KSerializer<TimelineItem> serializer() {
        return TimelineItemSerializer.INSTANCE;
    }
}

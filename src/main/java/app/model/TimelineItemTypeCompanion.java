/*
 * Returns TimelineItemType's serializer from its lazy holder, created on first access.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class TimelineItemTypeCompanion {
    public final KSerializer<TimelineItemType> serializer() {
        return (KSerializer) TimelineItemType.serializerLazy.getValue();
    }
}

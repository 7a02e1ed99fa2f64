/*
 * Returns the shared RelevantShareResponseSerializer instance for RelevantShareResponse values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class EventSerializer {
    public final KSerializer<RelevantShareResponse> serializer() {
        return RelevantShareResponseSerializer.INSTANCE;
    }
}

/*
 * Returns the shared GlobalSearchResponseSerializer instance for GlobalSearchResponse values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ZoneSerializer {
    public final KSerializer<GlobalSearchResponse> serializer() {
        return GlobalSearchResponseSerializer.INSTANCE;
    }
}

/*
 * Returns the shared GlobalSearchResultSerializer instance for GlobalSearchResult values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class CursorSerializer {
    public final KSerializer<GlobalSearchResult> serializer() {
        return GlobalSearchResultSerializer.INSTANCE;
    }
}

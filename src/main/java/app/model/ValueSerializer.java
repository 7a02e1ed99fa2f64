/*
 * Returns the shared SearchHitExtensionsSerializer instance for SearchHitExtensions values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ValueSerializer {
    public final KSerializer<SearchHitExtensions> serializer() {
        return SearchHitExtensionsSerializer.INSTANCE;
    }
}

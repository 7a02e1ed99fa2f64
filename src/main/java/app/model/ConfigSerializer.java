/*
 * Returns the shared PageItemSerializer instance as the PageItem serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializer {
    public final KSerializer<PageItem> serializer() {
        return PageItemSerializer.INSTANCE;
    }
}

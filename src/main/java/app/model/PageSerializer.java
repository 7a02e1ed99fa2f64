/*
 * Returns the shared PageSerializerImpl instance as the Page serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class PageSerializer {
    public final KSerializer<Page> serializer() {
        return PageSerializerImpl.INSTANCE;
    }
}

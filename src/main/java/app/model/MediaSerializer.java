/*
 * Returns the shared MediaSerializerImpl instance as the Media serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class MediaSerializer {
    public final KSerializer<Media> serializer() {
        return MediaSerializerImpl.INSTANCE;
    }
}

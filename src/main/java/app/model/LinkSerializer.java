/*
 * Returns the shared ImageSerializer2 instance as the ImageMetaData serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class LinkSerializer {
    public final KSerializer<ImageMetaData> serializer() {
        return ImageSerializer2.INSTANCE;
    }
}

/*
 * Returns the shared ImageInfoSerializer instance for ImageInfo values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ImageSerializer {
    public final KSerializer<ImageInfo> serializer() {
        return ImageInfoSerializer.INSTANCE;
    }
}

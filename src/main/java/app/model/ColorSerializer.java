/*
 * Returns the shared LinkPreviewSerializer instance for LinkPreviewResponse values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ColorSerializer {
    public final KSerializer<LinkPreviewResponse> serializer() {
        return LinkPreviewSerializer.INSTANCE;
    }
}

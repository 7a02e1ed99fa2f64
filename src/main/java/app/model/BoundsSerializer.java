/*
 * Returns the shared AttachmentMetadataSerializer instance for AttachmentMetadata values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class BoundsSerializer {
    public final KSerializer<AttachmentMetadata> serializer() {
        return AttachmentMetadataSerializer.INSTANCE;
    }
}

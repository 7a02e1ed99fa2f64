/*
 * Returns the shared VideoSerializerImpl instance as the Video serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class VideoSerializer {
    public final KSerializer<Video> serializer() {
        return VideoSerializerImpl.INSTANCE;
    }
}

/*
 * Returns the VideoPreviewResponse serializer by reading the static field
 * VideoPreviewResponseSerializer.serializer on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse;

import kotlinx.serialization.KSerializer;

public final class VideoPreviewResponseSerializers {
    public final KSerializer<VideoPreviewResponse> serializer() {
        return VideoPreviewResponseSerializer.serializer;
    }
}

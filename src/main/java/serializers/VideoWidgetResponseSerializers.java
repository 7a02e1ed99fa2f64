/*
 * Returns the VideoWidgetResponse serializer by reading the static field
 * VideoWidgetResponseSerializer.serializer on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.VideoWidgetResponse;

import kotlinx.serialization.KSerializer;

public final class VideoWidgetResponseSerializers {
    public final KSerializer<VideoWidgetResponse> serializer() {
        return VideoWidgetResponseSerializer.serializer;
    }
}

/*
 * Returns the serializer for the nested CommentLikeWebSocketResponse.LikeResponse type by reading
 * the static field CommentLikeWebSocketResponseSerializer.serializer on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;

import kotlinx.serialization.KSerializer;

public final class CommentLikeWebSocketResponseSerializers {
    public final KSerializer<WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse> serializer() {
        return CommentLikeWebSocketResponseSerializer.serializer;
    }
}

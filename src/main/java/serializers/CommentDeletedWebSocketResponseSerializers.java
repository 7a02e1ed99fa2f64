/*
 * Returns the serializer for the nested WebSocketResponse.CommentWebSocketResponse.Deleted type by
 * reading the static field CommentDeletedWebSocketResponseSerializer.serializer.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;

import kotlinx.serialization.KSerializer;

public final class CommentDeletedWebSocketResponseSerializers {
    public final KSerializer<WebSocketResponse.CommentWebSocketResponse.Deleted> serializer() {
        return CommentDeletedWebSocketResponseSerializer.serializer;
    }
}

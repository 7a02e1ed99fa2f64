/*
 * Returns the serializer for the nested WebSocketResponse.CommentWebSocketResponse.Created type by
 * reading the static field CommentCreatedWebSocketResponseSerializer.serializer.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;

import kotlinx.serialization.KSerializer;

public final class CommentCreatedWebSocketResponseSerializers {
    public final KSerializer<WebSocketResponse.CommentWebSocketResponse.Created> serializer() {
        return CommentCreatedWebSocketResponseSerializer.serializer;
    }
}

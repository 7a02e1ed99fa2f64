/*
 * Returns the serializer for the nested WebSocketResponse.CommentWebSocketResponse.Reported type
 * by reading the static field CommentReportedWebSocketResponseSerializer.serializer.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;

import kotlinx.serialization.KSerializer;

public final class CommentReportedWebSocketResponseSerializers {
    public final KSerializer<WebSocketResponse.CommentWebSocketResponse.Reported> serializer() {
        return CommentReportedWebSocketResponseSerializer.serializer;
    }
}

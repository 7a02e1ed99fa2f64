/*
 * Returns PostCommentRequestSerializer.INSTANCE as the kotlinx serializer for PostCommentRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.PostCommentRequest;

import kotlinx.serialization.KSerializer;

public final class PostCommentRequestCompanion {
    public final KSerializer<PostCommentRequest> serializer() {
        return PostCommentRequestSerializer.INSTANCE;
    }
}

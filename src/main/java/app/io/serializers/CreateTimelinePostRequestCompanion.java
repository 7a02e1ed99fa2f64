/*
 * Exposes CreateTimelinePostRequestSerializer.INSTANCE as the kotlinx serializer for the
 * CreateTimelinePostRequest send model.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.CreateTimelinePostRequest;

import kotlinx.serialization.KSerializer;

public final class CreateTimelinePostRequestCompanion {
    public final KSerializer<CreateTimelinePostRequest> serializer() {
        return CreateTimelinePostRequestSerializer.INSTANCE;
    }
}

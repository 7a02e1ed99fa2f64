/*
 * Hands out StoryPublisherSerializer.INSTANCE as the kotlinx serializer for StoryPublisher values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.StoryPublisher;

import kotlinx.serialization.KSerializer;

public final class StoryPublisherCompanion {
    public final KSerializer<StoryPublisher> serializer() {
        return StoryPublisherSerializer.INSTANCE;
    }
}

/*
 * Supplies StoryChannelSerializer.INSTANCE as the kotlinx serializer for StoryChannel values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.StoryChannel;

import kotlinx.serialization.KSerializer;

public final class StoryChannelCompanion {
    public final KSerializer<StoryChannel> serializer() {
        return StoryChannelSerializer.INSTANCE;
    }
}

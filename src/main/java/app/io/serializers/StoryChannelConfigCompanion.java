/*
 * Returns StoryChannelConfigSerializer.INSTANCE as the kotlinx serializer for StoryChannelConfig
 * objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.StoryChannelConfig;

import kotlinx.serialization.KSerializer;

public final class StoryChannelConfigCompanion {
    public final KSerializer<StoryChannelConfig> serializer() {
        return StoryChannelConfigSerializer.INSTANCE;
    }
}

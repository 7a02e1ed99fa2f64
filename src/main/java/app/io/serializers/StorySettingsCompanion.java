/*
 * Exposes StorySettingsSerializer.INSTANCE as the kotlinx serializer for StorySettings objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.StorySettings;

import kotlinx.serialization.KSerializer;

public final class StorySettingsCompanion {
    public final KSerializer<StorySettings> serializer() {
        return StorySettingsSerializer.INSTANCE;
    }
}

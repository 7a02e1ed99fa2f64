/*
 * Returns the StoryTeaserSettingsSerializer INSTANCE as the kotlinx serializer for
 * StoryTeaserSettings values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.StoryTeaserSettings;

import kotlinx.serialization.KSerializer;

public final class StoryTeaserSettingsCompanion {
    public final KSerializer<StoryTeaserSettings> serializer() {
        return StoryTeaserSettingsSerializer.INSTANCE;
    }
}

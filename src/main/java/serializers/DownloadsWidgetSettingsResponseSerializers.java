/*
 * Returns the DownloadsWidgetSettingsResponse serializer by reading the static field
 * DownloadsWidgetSettingsResponseSerializer.serializer each time it is called, with no other work.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetSettingsResponse;

import kotlinx.serialization.KSerializer;

public final class DownloadsWidgetSettingsResponseSerializers {
    public final KSerializer<DownloadsWidgetSettingsResponse> serializer() {
        return DownloadsWidgetSettingsResponseSerializer.serializer;
    }
}

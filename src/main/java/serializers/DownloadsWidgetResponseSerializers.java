/*
 * Returns the DownloadsWidgetResponse serializer by reading the static field
 * DownloadsWidgetResponseSerializer.serializer on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetResponse;

import kotlinx.serialization.KSerializer;

public final class DownloadsWidgetResponseSerializers {
    public final KSerializer<DownloadsWidgetResponse> serializer() {
        return DownloadsWidgetResponseSerializer.serializer;
    }
}

/*
 * Returns the DownloadWidgetDataResponse serializer by reading the static field
 * DownloadWidgetDataResponseSerializer.serializer each time it is called.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse;

import kotlinx.serialization.KSerializer;

public final class DownloadWidgetDataResponseSerializers {
    public final KSerializer<DownloadWidgetDataResponse> serializer() {
        return DownloadWidgetDataResponseSerializer.serializer;
    }
}

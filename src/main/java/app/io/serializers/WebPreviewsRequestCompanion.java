/*
 * Hands out WebPreviewsRequestSerializer.INSTANCE as the kotlinx serializer for WebPreviewsRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.WebPreviewsRequest;

import kotlinx.serialization.KSerializer;

public final class WebPreviewsRequestCompanion {
    public final KSerializer<WebPreviewsRequest> serializer() {
        return WebPreviewsRequestSerializer.INSTANCE;
    }

}

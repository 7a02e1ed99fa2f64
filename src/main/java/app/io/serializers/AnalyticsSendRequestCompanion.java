/*
 * Supplies AnalyticsSendRequestSerializer.INSTANCE whenever a kotlinx serializer for
 * AnalyticsSendRequest is requested.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.AnalyticsSendRequest;

import kotlinx.serialization.KSerializer;

public final class AnalyticsSendRequestCompanion {
    public final KSerializer<AnalyticsSendRequest> serializer() {
        return AnalyticsSendRequestSerializer.INSTANCE;
    }
}

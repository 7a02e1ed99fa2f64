/*
 * Supplies ReportItemRequestSerializer.INSTANCE as the kotlinx serializer for ReportItemRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.ReportItemRequest;

import kotlinx.serialization.KSerializer;

public final class ReportItemRequestCompanion {
    public final KSerializer<ReportItemRequest> serializer() {
        return ReportItemRequestSerializer.INSTANCE;
    }

}

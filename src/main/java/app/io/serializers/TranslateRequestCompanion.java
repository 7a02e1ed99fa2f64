/*
 * Hands out TranslateRequestSerializer.INSTANCE as the kotlinx serializer for TranslateRequest
 * values.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.TranslateRequest;

import kotlinx.serialization.KSerializer;

public final class TranslateRequestCompanion {
    public final KSerializer<TranslateRequest> serializer() {
        return TranslateRequestSerializer.INSTANCE;
    }
}

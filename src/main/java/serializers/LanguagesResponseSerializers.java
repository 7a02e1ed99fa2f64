/*
 * Returns the LanguagesResponse serializer held in the static field
 * LanguagesResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.LanguagesResponse;

import kotlinx.serialization.KSerializer;

public final class LanguagesResponseSerializers {
    public final KSerializer<LanguagesResponse> serializer() {
        return LanguagesResponseSerializer.serializer;
    }
}

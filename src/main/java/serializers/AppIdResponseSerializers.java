/*
 * Returns the AppIdResponse serializer held in the static field
 * AppIdResponseSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.AppIdResponse;

import kotlinx.serialization.KSerializer;

public final class AppIdResponseSerializers {
    public final KSerializer<AppIdResponse> serializer() {
        return AppIdResponseSerializer.serializer;
    }
}

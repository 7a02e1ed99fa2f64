/*
 * Returns the FirebasePayload serializer held in the static field
 * FirebasePayloadSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.FirebasePayload;

import kotlinx.serialization.KSerializer;

public final class FirebasePayloadSerializers {
    public final KSerializer<FirebasePayload> serializer() {
        return FirebasePayloadSerializer.serializer;
    }
}

/*
 * Returns PayloadSerializer.INSTANCE as the kotlinx serializer for the Payload type.
 */
package app.io.serializers;

import kotlinx.serialization.KSerializer;

public final class PayloadCompanion {
    public final KSerializer<Payload> serializer() {
        return PayloadSerializer.INSTANCE;
    }

}

/*
 * Returns SingleValueRequestSerializer.INSTANCE as the kotlinx serializer for SingleValueRequest
 * objects.
 */
package app.io.serializers;

import kotlinx.serialization.KSerializer;

public final class SingleFieldCompanion {
    public final KSerializer<SingleValueRequest> serializer() {
        return SingleValueRequestSerializer.INSTANCE;
    }
}

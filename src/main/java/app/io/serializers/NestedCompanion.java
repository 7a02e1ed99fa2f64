/*
 * Hands out NestedSerializer.INSTANCE as the kotlinx serializer for the Nested type.
 */
package app.io.serializers;

import kotlinx.serialization.KSerializer;

public final class NestedCompanion {
    public final KSerializer<Nested> serializer() {
        return NestedSerializer.INSTANCE;
    }
}

/*
 * Returns the SerializedItem serializer stored in SerializedItemSerializer's static field.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializedItemSerializers {
    public final KSerializer<SerializedItem> serializer() {
        return SerializedItemSerializer.serializer;
    }
}

/*
 * Returns the SerializedEntry serializer stored in SerializedEntrySerializer's static serializer
 * field.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializedEntrySerializers {
    public final KSerializer<SerializedEntry> serializer() {
        return SerializedEntrySerializer.serializer;
    }
}

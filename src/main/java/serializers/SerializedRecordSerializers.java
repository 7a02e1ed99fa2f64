/*
 * Returns the SerializedRecord serializer stored in SerializedRecordSerializer's static serializer
 * field.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializedRecordSerializers {
    public final KSerializer<SerializedRecord> serializer() {
        return SerializedRecordSerializer.serializer;
    }
}

/*
 * Returns the shared MessageSerializerImpl instance as the Message serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class MessageSerializer {
    public final KSerializer<Message> serializer() {
        return MessageSerializerImpl.INSTANCE;
    }
}

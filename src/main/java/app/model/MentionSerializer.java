/*
 * Returns the shared MentionSerializerImpl instance as the Mention serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class MentionSerializer {
    public final KSerializer<Mention> serializer() {
        return MentionSerializerImpl.INSTANCE;
    }
}

/*
 * Returns the shared PollSerializerImpl instance as the Poll serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class PollSerializer {
    public final KSerializer<Poll> serializer() {
        return PollSerializerImpl.INSTANCE;
    }
}

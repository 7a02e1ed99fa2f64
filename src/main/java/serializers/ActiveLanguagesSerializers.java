/*
 * Returns the ActiveLanguages serializer held in the static field
 * ActiveLanguagesSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.ActiveLanguages;

import kotlinx.serialization.KSerializer;

public final class ActiveLanguagesSerializers {
    public final KSerializer<ActiveLanguages> serializer() {
        return ActiveLanguagesSerializer.serializer;
    }
}

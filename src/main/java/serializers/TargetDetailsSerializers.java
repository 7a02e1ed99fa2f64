/*
 * Returns the TargetDetails serializer held in the static field
 * TargetDetailsSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.TargetDetails;

import kotlinx.serialization.KSerializer;

public final class TargetDetailsSerializers {
    public final KSerializer<TargetDetails> serializer() {
        return TargetDetailsSerializer.serializer;
    }
}

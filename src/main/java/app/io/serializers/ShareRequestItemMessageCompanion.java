/*
 * Returns ShareRequestItemMessageSerializer.INSTANCE as the kotlinx serializer for the
 * ShareRequestItemMessage send model.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.ShareRequestItemMessage;

import kotlinx.serialization.KSerializer;

public final class ShareRequestItemMessageCompanion {
    public final KSerializer<ShareRequestItemMessage> serializer() {
        return ShareRequestItemMessageSerializer.INSTANCE;
    }

}

/*
 * A serializable request holding one string, built from a field-presence mask that must flag the
 * value as present.
 */
package app.io.serializers;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SingleValueRequest {
    public final String value;
    public static final SingleFieldCompanion Companion = new SingleFieldCompanion();

    public SingleValueRequest(int seen, String value) {
        // bit 0 of seen marks the required value as present
        if (1 != (seen & 1)) {
            // With seen = 0 or 2, bit 0 is clear, so the missing-field exception is thrown and
            // nothing is stored.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SingleValueRequestSerializer.INSTANCE.getDescriptor());
        }
        this.value = value;
    }
}

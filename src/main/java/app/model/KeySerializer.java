/*
 * Returns the shared TextFormFieldSerializer instance for TextFormField values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class KeySerializer {
    public final KSerializer<TextFormField> serializer() {
        return TextFormFieldSerializer.INSTANCE;
    }
}

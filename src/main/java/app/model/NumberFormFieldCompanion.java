/*
 * Returns the shared NumberFormFieldSerializerImpl instance as NumberFormField's serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class NumberFormFieldCompanion {
    public final KSerializer<NumberFormField> serializer() {
        return NumberFormFieldSerializerImpl.INSTANCE;
    }
}

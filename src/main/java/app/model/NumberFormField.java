/*
 * Form value wrapping one int, equal and hashed by that number alone.
 */
package app.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class NumberFormField extends FormValue {
    public static final NumberFormFieldCompanion Companion = new NumberFormFieldCompanion();
    public final int number;

    public NumberFormField(int number) {
        this.number = number;
    }

    /**
     * Deserialization path: bit 0 of seenMask marks the number as present, so a mask of 0 throws a
     * missing-field exception while extra high bits pass.
     */
    public NumberFormField(int seenMask, int number) {
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, NumberFormFieldSerializerImpl.INSTANCE.getDescriptor());
        }
        this.number = number;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NumberFormField)) {
            return false;
        }
        return this.number == ((NumberFormField) other).number;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so 7 hashes to 7.
        return Integer.hashCode(this.number);
    }

    @Override
    public final String toString() {
        // Built from the prefix, the number and a closing parenthesis, all handed to c2_2.h.
        return com.google.android.gms.internal.measurement.c2_2.h(new StringBuilder("NumberFormField(number="), this.number, ')');
    }
}

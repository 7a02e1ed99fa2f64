/*
 * Singleton form value standing for null; any NullValueForm instance equals it, and all share one
 * fixed hash code.
 */
package app.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class NullValueForm extends FormValue {
    public static final NullValueForm INSTANCE = new NullValueForm();
    /**
     * Built on first use by SerializerProvider2 with selector 7; PUBLICATION mode lets racing
     * threads all compute it, but only one value is kept.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider2(7));

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NullValueForm);
    }

    @Override
    public final int hashCode() {
        return 2119811572;
    }

    public final KSerializer<NullValueForm> serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "NullValueForm";
    }
}

/*
 * Abstract serializable base whose serializer is made on first use by SerializerProvider2 with
 * selector 12, then reused on every later call.
 */
package app.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class SerializableChoice {
    public static final SerializableChoiceCompanion Companion = new SerializableChoiceCompanion();
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider2(12));

}

package app.model;

import kotlinx.serialization.KSerializer;

/** Held as SerializableChoice.Companion; yields the sealed serializer over the search hit types. */
public final class SerializableChoiceCompanion {
    @SuppressWarnings("unchecked")
    public final KSerializer<SerializableChoice> serializer() {
        return (KSerializer<SerializableChoice>) SerializableChoice.serializerLazy.getValue();
    }
}

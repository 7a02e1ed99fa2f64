package app.model;

import app.serialization.JsonValueSerializer;

import kotlinx.serialization.KSerializer;

/** Held as FormValue.Companion; yields the form value serializer. */
public final class FormValueCompanion {
    public final KSerializer<FormValue> serializer() {
        return JsonValueSerializer.INSTANCE;
    }
}

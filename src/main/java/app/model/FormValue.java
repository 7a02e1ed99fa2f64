/*
 * Abstract base of form values, serialized through JsonValueSerializer instead of a generated
 * serializer.
 */
package app.model;

import app.serialization.JsonValueSerializer;

import kotlinx.serialization.Serializable;

@Serializable(with = JsonValueSerializer.class)
public abstract class FormValue {
    public static final FormValueCompanion Companion = new FormValueCompanion();

}

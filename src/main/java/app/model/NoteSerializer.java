/*
 * Returns the shared FormFieldSettingsSerializer instance for FormFieldSettings values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class NoteSerializer {
    public final KSerializer<FormFieldSettings> serializer() {
        return FormFieldSettingsSerializer.INSTANCE;
    }
}

/*
 * Returns the shared FilesFormFieldSerializer instance as the FilesFormField serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class AlignSerializer {
    public final KSerializer<FilesFormField> serializer() {
        return FilesFormFieldSerializer.INSTANCE;
    }
}

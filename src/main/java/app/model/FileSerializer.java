/*
 * Returns the shared FileSerializerImpl instance as the serializer for File.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class FileSerializer {
    public final KSerializer<File> serializer() {
        return FileSerializerImpl.INSTANCE;
    }
}

/*
 * Returns the shared FileDetailsSerializer instance for FileDetails2 values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class YearSerializer {
    public final KSerializer<FileDetails2> serializer() {
        return FileDetailsSerializer.INSTANCE;
    }
}

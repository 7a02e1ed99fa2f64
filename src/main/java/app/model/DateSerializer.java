/*
 * Returns the shared SenderDataSerializer instance for GlobalSearchDataResponseBase.SenderData
 * values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class DateSerializer {
    public final KSerializer<GlobalSearchDataResponseBase.SenderData> serializer() {
        return SenderDataSerializer.INSTANCE;
    }
}

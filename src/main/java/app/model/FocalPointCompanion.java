package app.model;

import kotlinx.serialization.KSerializer;

/** Held as FocalPoint.Companion; yields the FocalPoint serializer. */
public final class FocalPointCompanion {
    public final KSerializer<FocalPoint> serializer() {
        return FocalPointSerializer.INSTANCE;
    }
}

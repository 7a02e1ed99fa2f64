/*
 * Holds an integer focus point pair that is built by deserialization and compared by value.
 */
package app.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class FocalPoint {
    public static final FocalPointCompanion Companion = new FocalPointCompanion();
    public final int focusX;
    public final int focusY;

    /**
     * Both low bits of seenMask must be set, one per field; a mask of 1 or 2 throws a
     * missing-field exception naming the descriptor.
     */
    public FocalPoint(int seenMask, int focusX, int focusY) {
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, FocalPointSerializer.INSTANCE.getDescriptor());
        }
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FocalPoint)) {
            return false;
        }
        FocalPoint focalPoint = (FocalPoint) other;
        if (this.focusX != focalPoint.focusX) {
            return false;
        }
        return this.focusY == focalPoint.focusY;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times focusX plus focusY; e.g. (2, 5) hashes to 67.
        return Integer.hashCode(this.focusY) + (Integer.hashCode(this.focusX) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FocalPoint(x=");
        sb.append(this.focusX);
        sb.append(", y=");
        // c2_2.h is given the builder, focusY and the closing parenthesis to finish the text.
        return com.google.android.gms.internal.measurement.c2_2.h(sb, this.focusY, ')');
    }
}

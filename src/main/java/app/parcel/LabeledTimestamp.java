/*
 * Parcelable label with a timestamp and a priority, whose ordering, equality, hash and text use
 * only the label. Two entries labeled "a" with different timestamps are equal and compare as 0, so
 * a set keeps just one of them.
 */
package app.parcel;

import app.creator.LabeledTimestampCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabeledTimestamp implements Comparable, Parcelable {
    public final String label;
    public final long timestamp;
    public final int priority;

    public static final Parcelable.Creator<LabeledTimestamp> CREATOR = new LabeledTimestampCreator(1);

    /**
     * Argument order differs from the field and parcel order; label must be non-null for
     * compareTo, equals and hashCode to work.
     */
    public LabeledTimestamp(long timestamp, int priority, String label) {
        this.label = label;
        this.timestamp = timestamp;
        this.priority = priority;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Casts without a check, so an argument of another type throws ClassCastException.
        return this.label.compareTo(((LabeledTimestamp) obj).label);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof LabeledTimestamp)) {
            return false;
        }
        return this.label.equals(((LabeledTimestamp) obj).label);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.label.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.label;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order string, long, int must match the reading constructor below.
        parcel.writeString(this.label);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.priority);
    }

    public LabeledTimestamp(Parcel parcel) {
        this.label = parcel.readString();
        this.timestamp = parcel.readLong();
        this.priority = parcel.readInt();
    }
}

/*
 * Parcelable creator for LabeledTimestamp: each value is read by the type's Parcel constructor,
 * and new arrays start with every slot null.
 */
package app.creator

import android.os.Parcel
import android.os.Parcelable
import app.parcel.LabeledTimestamp

/** Reads a LabeledTimestamp back from a parcel. */
class LabeledTimestampCreator(private val kind: Int) : Parcelable.Creator<LabeledTimestamp> {
    override fun createFromParcel(parcel: Parcel): LabeledTimestamp = LabeledTimestamp(parcel)

    override fun newArray(size: Int): Array<LabeledTimestamp?> = arrayOfNulls(size)
}

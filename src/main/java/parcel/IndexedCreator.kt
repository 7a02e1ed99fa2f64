/*
 * Reads parcelables back by a kind number: kind 14 builds a SenderItem, and any other kind throws
 * on read.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.data.model.WikiModel
import app.form.selection.SenderItem

/** The Parcelable.Creator of the parcelables that name theirs by number: 14 is SenderItem. */
class IndexedCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Reads two ints as booleans (non-zero is true) and then a WikiModel; this must match the
        // order the writer used.
        14 -> SenderItem(source.readInt() != 0, source.readInt() != 0, WikiModel.CREATOR.createFromParcel(source))
        else -> throw IllegalArgumentException("IndexedCreator: no parcelable of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        // Other kinds still get an Object array of the requested size.
        14 -> arrayOfNulls<SenderItem>(size)
        else -> arrayOfNulls<Any>(size)
    } as Array<T?>
}

/*
 * A selectable sender entry that can be passed between components as a Parcelable or Serializable.
 */
package app.form.selection

import android.os.Parcel
import android.os.Parcelable
import app.data.model.WikiModel
import parcel.IndexedCreator
import java.io.Serializable

data class SenderItem(val checked: Boolean, var comitted: Boolean, val sender: WikiModel) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Flags are written as 1 or 0 ints, checked first, then comitted, then the sender's
            // own fields, and reading must follow this order.
            writeInt(if (checked) 1 else 0)
            writeInt(if (comitted) 1 else 0)
            sender.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SenderItem> = IndexedCreator(14)
    }
}

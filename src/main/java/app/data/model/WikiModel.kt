package app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of `sender`: a user, page or community that posts, comments or is picked to post as. A
 * comment's files are listed as these too (CommentListItem.attachments), each with its [downloadUrl].
 */
data class WikiModel(
    val id: String,
    val name: String,
    val slug: String? = null,
    val typeName: String? = null,
    val imageUrl: String? = null,
    val downloadUrl: String? = null,
) : java.io.Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(typeName)
        dest.writeString(imageUrl)
        dest.writeString(downloadUrl)
    }

    companion object {
        /** Stands for a missing sender. */
        @JvmField
        val EMPTY = WikiModel("", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<WikiModel> {
            override fun createFromParcel(source: Parcel): WikiModel = WikiModel(
                source.readString() ?: "", source.readString() ?: "", source.readString(),
                source.readString(), source.readString(), source.readString(),
            )

            override fun newArray(size: Int): Array<WikiModel?> = arrayOfNulls(size)
        }
    }
}

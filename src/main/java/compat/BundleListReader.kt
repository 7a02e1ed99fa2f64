package compat

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** BundleCompat.getParcelableArrayList: the typed list stored under a key. */
object BundleListReader {
    fun <T : Parcelable> read(bundle: Bundle, key: String, type: Class<T>): ArrayList<T>? = BundleCompat.getParcelableArrayList(bundle, key, type)
}

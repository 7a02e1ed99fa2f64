package flags

import android.util.SparseBooleanArray

/** A frozen set of int flags (media3's FlagSet), kept in [values]. */
class IndexFlags(val values: SparseBooleanArray) {
    fun keyAt(index: Int): Int = values.keyAt(index)

    fun contains(flag: Int): Boolean = values.get(flag)
}

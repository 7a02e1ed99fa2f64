package I

import androidx.room.util.appendPlaceholders

/** Room's string helpers under the name the generated DAO code calls. */
object q_2 {
    /** appendPlaceholders: count comma-separated "?" appended to builder. */
    @JvmStatic
    fun l(count: Int, builder: StringBuilder) = appendPlaceholders(builder, count)
}

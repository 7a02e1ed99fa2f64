package app.resources

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** ResourcesCompat.getFont under the name the spans use. */
object FontResolver {
    fun load(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}

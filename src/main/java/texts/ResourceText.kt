package texts

import android.content.Context

/** A text of the app's resources ([resId], 0 for none) with its format [args]. */
class ResourceText(val args: Array<String>, val resId: Int) {
    fun resolve(context: Context): String? = if (resId == 0) null else context.getString(resId, *args)
}

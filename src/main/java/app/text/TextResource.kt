package app.text

import android.content.Context

/** A string resource with its format arguments, resolved where a context is at hand. */
class TextResource(val args: Array<out Any>, val id: Int) {
    fun resolve(context: Context): String = context.getString(id, *args)
}

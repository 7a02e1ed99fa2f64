package app.format

import android.content.res.Resources

/** Texts of the chat's message menu from [resources]. */
class TextFormatter(private val resources: Resources) {
    fun format(id: Int, vararg args: Any): String = resources.getString(id, *args)
}

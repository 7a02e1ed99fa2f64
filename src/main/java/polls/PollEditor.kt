package polls

import android.content.Context

/** Gives texts from the app's string resources. */
interface ResourceStrings {
    fun getString(id: Int, args: Array<Any?>): String
}

/** The composer's poll editor; its header shows the poll title text. */
class PollEditor(val context: Context) : ResourceStrings {
    override fun getString(id: Int, args: Array<Any?>): String = context.getString(id, *args)
}

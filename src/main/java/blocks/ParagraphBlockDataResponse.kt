package blocks

import androidx.appcompat.app.AppCompatActivity
import texts.ResourceText

/** Kind 2: titles [activity]'s action bar for the page [page] with each text it is given (the page itself when the text is none). */
class ParagraphBlockDataResponse(private val activity: AppCompatActivity, private val page: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = (value as ResourceText?)?.resolve(activity)
        activity.supportActionBar?.title = text ?: page
    }
}

/*
 * Asks a picker for one or several items (several only when kind is 2) and turns its answer into
 * the list of picked Uris.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Starts a picker intent and gives the picked Uris (kind 2: several allowed). */
class PickerContract(private val kind: Int) : ActivityResultContract<Intent, List<Uri>>() {
    override fun createIntent(context: Context, input: Intent): Intent =
        input.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, kind == 2)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // A cancelled pick or a missing result intent gives an empty list, never null.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val clip = intent.clipData
        // A multi-pick arrives in clipData, so that is read before the single Uri in data.
        if (clip != null) return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        return listOfNotNull(intent.data)
    }
}

package app.adapters

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.channel.ChannelActivity
import app.mapping.UploadListMapper

/**
 * A callback picked by kind: 16 the files picked for a chat are queued as its uploads; 25 maps a
 * list through an UploadListMapper (an Rx map step).
 */
class CallbackAdapter(private val target: Any, private val kind: Int) :
    ActivityResultCallback<List<Uri>>, io.reactivex.functions.Function<Any, Any> {

    override fun onActivityResult(result: List<Uri>) {
        if (kind == 16) result.forEach { (target as ChannelActivity).viewModel.saveFileToUpload(it) }
    }

    override fun apply(value: Any): Any = when (kind) {
        25 -> (target as UploadListMapper).map(value as List<*>)
        else -> value
    }
}

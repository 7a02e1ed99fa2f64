package listeners

import com.google.android.gms.tasks.OnSuccessListener
import push.TokenResultHandler

/** A task's success listener that hands the result to its handler. */
class SuccessListenerAdapter(private val handler: Any, private val kind: Int) : OnSuccessListener<String> {
    override fun onSuccess(result: String) {
        (handler as TokenResultHandler).handle(result)
    }
}

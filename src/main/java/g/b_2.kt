package g

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** androidx.activity's ActivityResultCallback with its method under the shrunk name a (takes an a_2). */
interface b_2 : ActivityResultCallback<ActivityResult> {
    fun a(o: Any?)

    override fun onActivityResult(result: ActivityResult) = a(a_2(result))
}

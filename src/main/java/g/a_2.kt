package g

import android.content.Intent
import androidx.activity.result.ActivityResult

/** androidx.activity's ActivityResult (final) under its shrunk name: e the result code, i the data. */
class a_2(result: ActivityResult) {
    @JvmField val e: Int = result.resultCode
    @JvmField val i: Intent? = result.data
}

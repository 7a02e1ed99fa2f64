package l2

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** AndroidX's ContextCompat under its shrunk names. */
object b_2 {
    /** checkSelfPermission */
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /** getMainExecutor */
    @JvmStatic
    fun d(context: Context): Executor = ContextCompat.getMainExecutor(context)
}

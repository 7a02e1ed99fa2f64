package K9

import com.google.android.gms.tasks.OnFailureListener

/** gms Tasks' OnFailureListener with its method under the shrunk name f. */
interface e_2 : OnFailureListener {
    fun f(e: Exception)

    override fun onFailure(e: Exception) = f(e)
}

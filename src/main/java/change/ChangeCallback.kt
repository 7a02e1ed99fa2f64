package change

import androidx.lifecycle.Observer

/** Observes a LiveData's changes. */
fun interface ChangeCallback : Observer<Any?>

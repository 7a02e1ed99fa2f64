package contextstore

import android.content.Context

/** A context kept with a flag. */
class ContextHolder(val context: Context, val flags: Short)

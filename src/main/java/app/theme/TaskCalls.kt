package app.theme

import com.google.android.gms.tasks.Task

// gms Task members under the names AppEventHandler uses.
internal fun Task<*>.hasResult(): Boolean = isSuccessful && result != null
internal fun Task<*>.result(): Any? = result

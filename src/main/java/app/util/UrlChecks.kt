package app.util

import android.util.Patterns

/** Whether [text] is a web address (with or without its scheme). */
fun isWebUrl(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()

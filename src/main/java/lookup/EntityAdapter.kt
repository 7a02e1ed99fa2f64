package lookup

import android.content.Context
import app.di.ApplicationComponent

/** Hilt's EntryPoints: the app's component seen as [entryPoint]. */
object EntityAdapter {
    private val component = object : ApplicationComponent {}

    fun fromContext(context: Context?, entryPoint: Class<*>): Any = entryPoint.cast(component)!!
}

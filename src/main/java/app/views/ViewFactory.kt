package app.views

import java.lang.reflect.Method

/** Looks up a view class's methods by name, once each. */
class ViewFactory(private val viewClass: Class<*>) {
    private val methods = HashMap<String, Method?>()

    fun getCachedMethod(name: String): Method? =
        methods.getOrPut(name) { viewClass.methods.firstOrNull { it.name == name } }
}

/** The view factory for android.view.View, made on first use. */
object ViewFactoryHolder {
    val lazyFactory: Lazy<ViewFactory> = lazy { ViewFactory(android.view.View::class.java) }
}

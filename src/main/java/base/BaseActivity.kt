package base

import androidx.appcompat.app.AppCompatActivity
import navigation.Navigator

/**
 * The app's activity base (also reached as ui/activities/app.base.BaseActivity and
 * compat.BaseCompatActivity): an AppCompatActivity with its content layout and a navigator.
 */
open class BaseActivity(layoutId: Int = 0) : AppCompatActivity(layoutId) {

    val navigator: Navigator by lazy { Navigator(this) }
}

package app.util

import android.view.View
import app.navigation.UrlNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

/** A tap on a widget's button ([kind] 7): the button's link opens through the holder's url navigator. */
class ButtonClickAction(val kind: Int, private val settings: Any, private val view: View, private val holder: widgets.CommonWidgetViewHolder) : () -> Unit {
    override fun invoke() {
        val url = (settings as WidgetSettings.ButtonWidgetSettings).url
        if (url.isNullOrBlank()) return
        (holder.navigator as UrlNavigator).navigate(url)
    }
}

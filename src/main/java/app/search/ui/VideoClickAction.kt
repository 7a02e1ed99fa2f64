package app.search.ui

import android.view.View
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import navigation.Navigator

/** A tap on a video widget's thumbnail ([kind] 5): the video's page opens. */
class VideoClickAction(val kind: Int, private val settings: WidgetSettings.VideoWidgetSettings, private val holder: widgets.CommonWidgetViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val url = settings.url
        if (url.isNullOrBlank()) return
        (holder.navigator as Navigator).openLink(url)
    }
}

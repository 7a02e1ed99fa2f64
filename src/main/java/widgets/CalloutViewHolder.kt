/*
 * Renders a callout widget's markdown text into a single text view, styled by its alert type and
 * padded by the host app type. bind renders the text with Markwon and registers this holder as the
 * link-click listener, so tapped links come back through openUrl, which hands them to
 * urlNavigator.
 */
package widgets

import app.channels.UrlClickListener
import app.data.model.CalloutWidgetSettings
import app.ui.binding.SingleTextBinding2
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.data.CalloutAlertType
import extensions.setHorizontalPadding
import extensions.setupLinkClicks
import holders.WidgetAppType
import holders.WidgetViewHolder
import io.noties.markwon.Markwon
import model.Widget
import navigation.UrlNavigator

class CalloutViewHolder(
        binding: SingleTextBinding2,
        val markwon: Markwon,
        val urlNavigator: UrlNavigator,
        private val widgetAppType: WidgetAppType
) : WidgetViewHolder(binding), UrlClickListener {

    override fun bind(widget: Widget, bindingIndex: Int) {
        // The cast throws if the widget carries other settings, so this holder must only be bound
        // to callout widgets. When text is null, bind returns before touching the view, leaving
        // whatever an earlier bind put there.
        val settings = widget.settings as CalloutWidgetSettings

        (binding as SingleTextBinding2).also { b ->
            val text = settings.text ?: return
            val view = b.textView
            // The homepage gets no horizontal padding; every other app type gets 16 on each side.
            when (widgetAppType) {
                WidgetAppType.APP_TYPE_HOMEPAGE -> view.setHorizontalPadding(0, 0)
                else -> view.setHorizontalPadding(16, 16)
            }
            view.text = markwon.toMarkdown(text)
            // Passing this as the UrlClickListener routes link taps to openUrl below.
            setupLinkClicks(view, null, this, b.root)
            view.setLinkTextColor(view.context.getColor(R.color.link_color))

            // Background and text colour change only for the four listed alert types; any other
            // value leaves the view's previous background and text colour in place.
            when (settings.alertType) {
                CalloutAlertType.ALERT_SUCCESS -> {
                    view.setBackgroundResource(R.drawable.success_bg)
                    view.setTextColor(view.context.getColor(R.color.success_text))
                }
                CalloutAlertType.ALERT_INFO -> {
                    view.setBackgroundResource(R.drawable.info_bg)
                    view.setTextColor(view.context.getColor(R.color.info_text))
                }
                CalloutAlertType.ALERT_WARNING -> {
                    view.setBackgroundResource(R.drawable.warning_bg)
                    view.setTextColor(view.context.getColor(R.color.warning_text))
                }
                CalloutAlertType.ALERT_ERROR -> {
                    view.setBackgroundResource(R.drawable.error_bg)
                    view.setTextColor(view.context.getColor(R.color.error_text))
                }
                else -> {}
            }
        }
    }

    /**
     * Reached through UrlClickListener when a link set up in bind is tapped.
     */
    override fun openUrl(url: String) {
        urlNavigator.navigate(url)
    }
}

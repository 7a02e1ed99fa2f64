/*
 * Binds a headline widget by casting the binding and settings to their headline types and copying
 * the settings text into hw; either cast throws on mismatch.
 */
package widgets

import bindingcore.BindingBase

import bindings.WidgetHeadlineBinding

import holders.WidgetViewHolder

import widgetdata.Widget

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.HeadlineWidgetSettings

class HeadlineWidgetViewHolder(binding: BindingBase) : WidgetViewHolder(binding) {
  override fun bind(widget: Widget, position: Int) {
    (binding as WidgetHeadlineBinding).hw.setText((widget.settings as HeadlineWidgetSettings).text)
  }
}

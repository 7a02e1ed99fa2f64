package holders

import androidx.recyclerview.widget.RecyclerView
import bindingcore.BindingBase
import model.Widget

/**
 * The row of one homepage widget (also common.WidgetViewHolder and widgets.base.BaseWidgetViewHolder):
 * its binding, and [bind] (which holders override, or [bindWidget]) for the widget at a position.
 */
abstract class WidgetViewHolder(val binding: BindingBase) : RecyclerView.ViewHolder(binding.root) {
    open fun bind(widget: Widget, position: Int) = bindWidget(widget, position)

    open fun bindWidget(widget: Widget, position: Int) {}
}

/** Where the widgets are shown: a homepage runs them edge to edge, pages and apps with margins. */
enum class WidgetAppType { APP_TYPE_HOMEPAGE, APP_TYPE_PAGE, APP_TYPE_APP }

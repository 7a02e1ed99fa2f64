/*
 * View holder that works in one of two modes, fixed by the constructor used. One mode pairs a
 * label binding with a b_2 object. The other pairs a rich-text binding with a RichTextHelper that
 * the holder builds itself. bindWidget checks which object extraDependency holds to choose the
 * bind path. Link taps arrive through openUrl and are forwarded to the UrlNavigator.
 */
package widgets

import app.channels.UrlClickListener
import com.quaranix.messenger.android.R
import data.RTEWidgetSettings
import data.TextWidgetSettings
import app.ui.binding.LabelBinding
import databinding.RichTextBinding
import extensions.linkify
import fragments.HostFragment
import holders.WidgetViewHolder
import model.Widget
import navigation.UrlNavigator
import Pc.b_2
import richtext.RichTextHelper
import storage.SharedPrefsStorage

class RichTextWidgetHolder : WidgetViewHolder, UrlClickListener {

    constructor(binding: LabelBinding, markwon: b_2, urlNavigator: UrlNavigator) : super(binding) {
        this.extraDependency = markwon
        this.urlNavigator = urlNavigator
    }

    constructor(binding: RichTextBinding, urlNavigator: UrlNavigator, fragment: HostFragment, sharedPrefsStorage: SharedPrefsStorage) : super(binding) {
        this.urlNavigator = urlNavigator
        this.extraDependency = RichTextHelper(urlNavigator, fragment, sharedPrefsStorage, binding.root)
    }

    /**
     * Holds either the b_2 object or a RichTextHelper, and its runtime type is the only record of
     * which constructor ran.
     */
    private val extraDependency: Any

    private val urlNavigator:UrlNavigator

    override fun openUrl(url: String) {
        urlNavigator.open(url)
    }

    override fun bindWidget(widget: Widget, position: Int) {
        // The binding and settings casts assume the widget matches this holder's mode; a mismatch
        // throws ClassCastException.
        if(this.extraDependency is RichTextHelper)
            bindRichText(binding as RichTextBinding, widget)
        else
            bindLabel(binding as LabelBinding, widget.settings as TextWidgetSettings)
    }

    private fun bindLabel(binding: LabelBinding, settings: TextWidgetSettings) {
        // A null text leaves the label as it was.
        settings.text?.let {
            val markwon = extraDependency as b_2
            binding.label.text = markwon.toMarkdown(it)
            // Passing this makes link taps in the label call openUrl.
            binding.label.linkify(null, this, binding.root)
            binding.label.setLinkTextColor(binding.label.context.getColor(R.color.colorLink))
        }
    }

    private fun bindRichText(richTextBinding: RichTextBinding, widget: Widget) {
        (extraDependency as RichTextHelper).attach(richTextBinding.rteWebView)
        val settings = widget.settings as RTEWidgetSettings
        // The override text wins only when useOverride is set and the text is non-empty. For
        // example, useOverride true with "" falls back to settings.text.
        val text:String? = if(settings.useOverride && !settings.overrideText.isNullOrEmpty()) {
            settings.overrideText as String
        } else settings.text

        (extraDependency as RichTextHelper).load(richTextBinding.rteWebView, richTextBinding.container, text)
    }
}

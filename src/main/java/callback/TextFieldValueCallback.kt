package callback

import com.quaranix.messenger.android.feature.apps.form.FormAppViewModel
import model.FormField

/**
 * A text field's new text handed to the view model, cut to [maxLength] characters and
 * [maxLines] lines when they are given.
 */
class TextFieldValueCallback(
    val viewModel: FormAppViewModel,
    val fieldId: String,
    val maxLength: Int?,
    val maxLines: Int?,
    val field: FormField,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        var text = value as String
        if (maxLines != null) text = text.split('\n').take(maxLines).joinToString("\n")
        if (maxLength != null && text.length > maxLength) text = text.take(maxLength)
        viewModel.onValueChanged(fieldId, text)
    }
}

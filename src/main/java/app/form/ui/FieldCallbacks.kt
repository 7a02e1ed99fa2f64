package app.form.ui

import com.quaranix.messenger.android.feature.apps.form.FormAppViewModel
import model.FormField

/**
 * A form field's change handed to the view model; [kind] is the field's: 5 checkbox, 2 number,
 * 4 date, 3 link (their text), 6 the options picked, 0 the options' submit (checks the field
 * again when it is required), 1 the users picked.
 */
class FieldValueCallback(
    val viewModel: FormAppViewModel,
    val fieldId: String,
    val field: FormField,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> viewModel.onCheckedChanged(fieldId, value as Boolean)
            2, 3, 4 -> viewModel.onValueChanged(fieldId, value as String)
            6 -> viewModel.onOptionsChanged(fieldId, value as List<String>)
            0 -> if (field.required) viewModel.validateField(field)
            1 -> viewModel.onUsersChanged(fieldId, value as List<*>)
        }
    }
}

/** The user field's button: opens the contact picker for the field ([onSelectUsers] with its id and whether it is required). */
class SelectUsersCallback(val kind: Int, val onSelectUsers: de.n_2) : (Any?, Any?) -> Any? {
    override fun invoke(fieldId: Any?, isRequired: Any?): Any? = onSelectUsers.invoke(fieldId, isRequired)
}

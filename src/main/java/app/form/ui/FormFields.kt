/*
 * Each field draws from values the caller passes and hands edits back through untyped callbacks,
 * so all field state lives with the caller. Editing fields show their label through FieldLabel and
 * errors through FieldError, and forward the raw Boolean, String or List without validating it.
 * The text-like fields share InputField and differ only in keyboard, line limit and default hint.
 * Nullable flags such as isRequired and isError count only when exactly true.
 */
package app.form.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import com.quaranix.messenger.android.R

// The fields of the form screen (FormScreenContent), one composable per field type.

@Composable
fun FormSuccessfulSubmissionMessage(message: String) {
    Text(text = message, color = colorResource(R.color.form_success), fontWeight = FontWeight.Bold)
}

@Composable
fun FormHeader(title: String?, description: String?) {
    Column {
        if (title != null) Text(text = title, fontWeight = FontWeight.Bold)
        if (description != null) Text(text = description)
    }
}

/** The label, with the required keyword after it when the field is required. */
@Composable
private fun FieldLabel(label: String, description: String?, isRequired: Boolean?, requiredText: String) {
    Column {
        // Only isRequired == true appends the keyword, and null counts as not required. With label
        // "Name" and requiredText "(required)" the text reads "Name (required)".
        Text(text = if (isRequired == true) "$label $requiredText" else label)
        if (!description.isNullOrEmpty()) Text(text = description, color = colorResource(R.color.text_meta))
    }
}

@Composable
private fun FieldError(isError: Boolean?, errorMessage: String?) {
    // Nothing is drawn unless the flag is exactly true and a message exists, so isError true with
    // a null message shows no text.
    if (isError == true && errorMessage != null) Text(text = errorMessage, color = colorResource(R.color.form_error))
}

@Composable
fun CheckboxField(
    label: String,
    description: String?,
    isError: Boolean?,
    errorMessage: String?,
    isChecked: Boolean,
    isRequired: Boolean?,
    requiredText: String,
    onCheckedChange: (Any?) -> Unit,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Passes the checkbox's new Boolean straight on; the box only changes once the caller
            // supplies a new isChecked.
            Checkbox(checked = isChecked, onCheckedChange = { onCheckedChange(it) })
            FieldLabel(label, description, isRequired, requiredText)
        }
        FieldError(isError, errorMessage)
    }
}

@Composable
private fun InputField(
    label: String,
    description: String?,
    value: String?,
    isRequired: Boolean?,
    requiredText: String,
    isError: Boolean?,
    errorMessage: String?,
    hint: String?,
    keyboardType: KeyboardType,
    singleLine: Boolean,
    maxLines: Int?,
    modifier: Modifier?,
    onValueChange: (Any?) -> Unit,
) {
    // A null modifier falls back to full width, and a modifier the caller supplies replaces it
    // entirely.
    Column(modifier = modifier ?: Modifier.fillMaxWidth()) {
        FieldLabel(label, description, isRequired, requiredText)
        // A null value shows as empty text and a null hint gives no placeholder. maxLines is 1 on
        // a single line, otherwise the given limit, or Int.MAX_VALUE when that is null.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = hint?.let { { Text(it) } },
            isError = isError == true,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines ?: Int.MAX_VALUE,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        )
        FieldError(isError, errorMessage)
    }
}

@Composable
fun FormTextField(
    label: String,
    description: String?,
    maxLength: Int?,
    maxLines: Int?,
    isRequired: Boolean?,
    requiredText: String,
    multiline: Boolean?,
    value: String?,
    isError: Boolean?,
    errorMessage: String?,
    onValueChange: (Any?) -> Unit,
    hint: String?,
) {
    // The field is single-line unless multiline is exactly true, so a null multiline gives one
    // line; maxLines only matters for multiline fields.
    InputField(label, description, value, isRequired, requiredText, isError, errorMessage, hint,
        KeyboardType.Text, multiline != true, maxLines, null, onValueChange)
}

@Composable
fun NumberField(
    modifier: Modifier?,
    label: String,
    description: String?,
    isRequired: Boolean?,
    requiredText: String,
    value: String?,
    isError: Boolean?,
    errorMessage: String?,
    onValueChange: (Any?) -> Unit,
    hint: String?,
) {
    // Only the numeric keyboard is set here; the value stays a String and is not checked for
    // digits.
    InputField(label, description, value, isRequired, requiredText, isError, errorMessage, hint,
        KeyboardType.Number, true, 1, modifier, onValueChange)
}

@Composable
fun DateField(
    label: String,
    description: String?,
    value: String?,
    onValueChange: (Any?) -> Unit,
    isRequired: Boolean?,
    requiredText: String,
    isError: Boolean?,
    errorMessage: String?,
    hint: String?,
) {
    // The date is plain text whose hint defaults to yyyy-mm-dd; nothing here parses or checks the
    // format.
    InputField(label, description, value, isRequired, requiredText, isError, errorMessage, hint ?: "yyyy-mm-dd",
        KeyboardType.Text, true, 1, null, onValueChange)
}

@Composable
fun LinkField(
    label: String,
    description: String?,
    value: String?,
    onValueChange: (Any?) -> Unit,
    isRequired: Boolean?,
    requiredText: String,
    isError: Boolean?,
    errorMessage: String?,
    hint: String?,
) {
    InputField(label, description, value, isRequired, requiredText, isError, errorMessage, hint,
        KeyboardType.Uri, true, 1, null, onValueChange)
}

/** The options as a list of toggles; each change hands the new selection on, then the submit. */
@Composable
fun MultiSelectDropdownField(
    label: String,
    description: String?,
    isRequired: Boolean?,
    requiredText: String,
    hint: String?,
    options: List<String>?,
    isError: Boolean?,
    errorMessage: String?,
    selectedOptions: List<String>?,
    onSelectionChange: (Any?) -> Unit,
    onSubmit: (Any?) -> Unit,
) {
    Column {
        FieldLabel(label, description, isRequired, requiredText)
        // The hint shows only while nothing is selected, whether the selection is null or empty.
        if (selectedOptions.isNullOrEmpty() && hint != null) Text(text = hint, color = colorResource(R.color.text_meta))
        options.orEmpty().forEach { option ->
            val selected = selectedOptions.orEmpty().contains(option)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The new selection is built from the current selectedOptions, and onSubmit(null)
                // follows every toggle. With [A] selected, checking B sends [A, B] and unchecking
                // A sends [].
                Checkbox(checked = selected, onCheckedChange = { checked ->
                    val current = selectedOptions.orEmpty()
                    onSelectionChange(if (checked) current + option else current - option)
                    onSubmit(null)
                })
                Text(text = option)
            }
        }
        FieldError(isError, errorMessage)
    }
}

@Composable
fun UserField(
    modifier: Modifier?,
    label: String,
    description: String?,
    selectUsersButtonText: String,
    onClickSelectUsers: (Any?, Any?) -> Any?,
    selectedUsers: List<Any?>,
    isError: Boolean?,
    errorMessage: String?,
    isRequired: Boolean?,
    requiredText: String,
    isMultiSelect: Boolean,
    fieldId: String,
    userProvider: p5.i_2,
    userSelection: D8.D_2,
    onValueChange: (Any?) -> Unit,
) {
    Column(modifier = modifier ?: Modifier.fillMaxWidth()) {
        FieldLabel(label, description, isRequired, requiredText)
        // Each entry is shown by the name that userProvider.displayName returns for its
        // toString().
        selectedUsers.forEach { user ->
            val name = userProvider.displayName(user.toString())
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = name)
                // Removal sends a new list without the first entry equal to this user;
                // selectedUsers itself is not changed.
                TextButton(onClick = { onValueChange(selectedUsers - user) }) { Text("✕") }
            }
        }
        // A single-select field hides the button once a user is chosen, so that user must be
        // removed before another can be picked.
        if (isMultiSelect || selectedUsers.isEmpty()) {
            // fieldId is stored on userSelection first, so it already holds this field when
            // onClickSelectUsers runs with the id and isRequired.
            Button(onClick = {
                userSelection.fieldId = fieldId
                onClickSelectUsers(fieldId, isRequired)
            }) { Text(selectUsersButtonText) }
        }
        FieldError(isError, errorMessage)
    }
}

/*
 * Builds a form screen in Compose: an optional success message, the form header, a divider, one
 * input per form field, and a submit button. Each field's type string picks the input composable,
 * and each input reads its value, error flag and message from one of the state maps passed in,
 * keyed by field id. Edits go back to the view model through callback objects built with a numeric
 * selector. These objects are held with remember, so they are reused across recompositions until
 * one of their keys changes. Checkbox fields also start an effect that resets their stored state
 * to the field's default.
 */
package app.form.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import D8.D_2

import L0.V0_2

import button.PrimaryButton

import callback.TextFieldValueCallback

import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.apps.form.FormAppViewModel

import model.FormDefinition
import model.FormField

import theme.AppTextStyles

/**
 * Every input is a plain constructor value. invoke reads the state holders' current values on each
 * composition, so it shows whatever each map holds at that moment.
 */
class FormScreenContent(
    val isSubmitted: Boolean,
    val translations: FormAppViewModel.FormAppTranslationsUiModel,
    val form: FormDefinition,
    val fields: List<FormField>,
    val onSubmit: de.a_2,
    val viewModel: FormAppViewModel,
    val onSelectUsers: de.n_2,
    val userProvider: p5.i_2,
    val userSelection: D_2,
    val commonFieldStates: V0_2<Map<String, FormAppViewModel.CommonFieldState>>,
    val checkBoxStates: V0_2<Map<String, FormAppViewModel.CheckBoxState>>,
    val dropdownStates: V0_2<Map<String, FormAppViewModel.MultiSelectDropdownState>>,
    val userFieldStates: V0_2<Map<String, List<*>>>,
    val userFieldErrorStates: V0_2<Map<String, FormAppViewModel.UserFieldErrorState>>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Y0.d_2.o0,
        ) {
            // The success message is shown above the form rather than replacing it, so the fields
            // and submit button still render after submission.
            if (isSubmitted) {
                FormSuccessfulSubmissionMessage(
                    message = translations.formSuccessfulSubmissionText
                )
            }

            // info may be null, in which case the header receives a null title and description.
            val info = form.info
            FormHeader(
                title = info?.title,
                description = info?.description
            )

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.separator),
                thickness = 1.dp
            )

            // The number passed to FieldValueCallback selects which view model update it performs
            fields.forEach { field ->
                val fieldId = field.id
                val label = field.label
                val properties = field.properties
                // A field whose type matches none of the branches produces no UI and is skipped
                // silently.
                when (field.type) {
                    "checkbox" -> {
                        // Seeds the stored checkbox state with the field's default value
                        LaunchedEffect(Unit) {
                            // The effect is keyed on Unit, so it is not restarted when fieldId
                            // changes while this call site stays in composition. It runs again
                            // only after the call site leaves and re-enters composition, and each
                            // run overwrites the stored value with the default.
                            CheckboxValueUpdater(viewModel, fieldId)()
                        }
                        // A missing state entry shows as unchecked until the effect above has
                        // stored one.
                        val checkboxValue = checkBoxStates.value[fieldId]?.inputValue ?: false
                        CheckboxField(
                            label = label.toString(),
                            description = field.description,
                            isError = checkBoxStates.value[fieldId]?.isError,
                            errorMessage = checkBoxStates.value[fieldId]?.errorMessage,
                            isChecked = checkboxValue,
                            isRequired = field.required,
                            requiredText = translations.formTitleRequiredKeyword,
                            onCheckedChange = remember(viewModel, fieldId, field) {
                                // The field is one of the remember keys, so a changed field
                                // definition produces a fresh callback.
                                FieldValueCallback(viewModel, fieldId, field, 5)
                            }
                        )
                    }
                    "text" -> {
                        // maxLength and maxLines arrive as strings, and lines holds the parsed
                        // maxLength. A value that is not a valid integer becomes null: "200" gives
                        // 200, while "abc" or a missing value gives null.
                        val lines = properties?.maxLength?.toIntOrNull()
                        val textFieldMaxLines = properties?.maxLines?.toIntOrNull()
                        FormTextField(
                            label = label.toString(),
                            description = field.description,
                            maxLength = lines,
                            maxLines = textFieldMaxLines,
                            isRequired = field.required,
                            requiredText = translations.formTitleRequiredKeyword,
                            multiline = properties?.multiline,
                            value = commonFieldStates.value[fieldId]?.inputValue,
                            isError = commonFieldStates.value[fieldId]?.isError,
                            errorMessage = commonFieldStates.value[fieldId]?.errorMessage,
                            onValueChange = remember(viewModel, fieldId, lines, textFieldMaxLines, field) {
                                // The parsed limits are remember keys too, so the callback is
                                // rebuilt when either changes. Text and number inputs both pass
                                // selector 2 and both read the common field state map.
                                TextFieldValueCallback(viewModel, fieldId, lines, textFieldMaxLines, field, 2)
                            },
                            hint = properties?.hint
                        )
                    }
                    "number" -> {
                        NumberField(
                            modifier = null,
                            label = label.toString(),
                            description = field.description,
                            isRequired = field.required,
                            requiredText = translations.formTitleRequiredKeyword,
                            value = commonFieldStates.value[fieldId]?.inputValue,
                            isError = commonFieldStates.value[fieldId]?.isError,
                            errorMessage = commonFieldStates.value[fieldId]?.errorMessage,
                            onValueChange = remember(viewModel, fieldId, field) {
                                FieldValueCallback(viewModel, fieldId, field, 2)
                            },
                            hint = properties?.hint
                        )
                    }
                    "date" -> {
                        // Date and link fields read the same common state map as text and number
                        // fields and differ only in the selector passed to their callback, 4 here
                        // and 3 for links.
                        DateField(
                            label = label.toString(),
                            description = field.description,
                            value = commonFieldStates.value[fieldId]?.inputValue,
                            onValueChange = remember(viewModel, fieldId, field) {
                                FieldValueCallback(viewModel, fieldId, field, 4)
                            },
                            isRequired = field.required,
                            requiredText = translations.formTitleRequiredKeyword,
                            isError = commonFieldStates.value[fieldId]?.isError,
                            errorMessage = commonFieldStates.value[fieldId]?.errorMessage,
                            hint = properties?.hint
                        )
                    }
                    "link" -> {
                        LinkField(
                            label = label.toString(),
                            description = field.description,
                            value = commonFieldStates.value[fieldId]?.inputValue,
                            onValueChange = remember(viewModel, fieldId, field) {
                                FieldValueCallback(viewModel, fieldId, field, 3)
                            },
                            isRequired = field.required,
                            requiredText = translations.formTitleRequiredKeyword,
                            isError = commonFieldStates.value[fieldId]?.isError,
                            errorMessage = commonFieldStates.value[fieldId]?.errorMessage,
                            hint = properties?.hint
                        )
                    }
                    "options" -> {
                        // Options fields keep their selection in the dropdown state map and take
                        // two callbacks: selector 6 for selection changes and selector 0 for the
                        // dropdown's onSubmit.
                        MultiSelectDropdownField(
                            label = label.toString(),
                            description = field.description,
                            isRequired = field.required,
                            requiredText = translations.formTitleRequiredKeyword,
                            hint = properties?.hint,
                            options = properties?.options,
                            isError = dropdownStates.value[fieldId]?.isError,
                            errorMessage = dropdownStates.value[fieldId]?.errorMessage,
                            selectedOptions = dropdownStates.value[fieldId]?.selectedOptions,
                            onSelectionChange = remember(viewModel, fieldId, field) {
                                FieldValueCallback(viewModel, fieldId, field, 6)
                            },
                            onSubmit = remember(viewModel, fieldId, field) {
                                FieldValueCallback(viewModel, fieldId, field, 0)
                            }
                        )
                    }
                    "user" -> {
                        // User fields read selected users and error state from two separate maps.
                        // A missing entry shows an empty selection, and multi-select is off when
                        // properties or the flag are missing.
                        UserField(
                            modifier = null,
                            label = label.toString(),
                            description = field.description,
                            selectUsersButtonText = translations.formSelectUsersButtonText,
                            onClickSelectUsers = remember(onSelectUsers) {
                                // This callback is keyed only on onSelectUsers, so a changed field
                                // does not rebuild it. It carries the fixed value 1 and no field
                                // id, which UserField receives separately.
                                SelectUsersCallback(1, onSelectUsers)
                            },
                            selectedUsers = userFieldStates.value[fieldId] ?: emptyList(),
                            isError = userFieldErrorStates.value[fieldId]?.isError,
                            errorMessage = userFieldErrorStates.value[fieldId]?.errorMessage,
                            isRequired = field.required,
                            requiredText = translations.formTitleRequiredKeyword,
                            isMultiSelect = properties?.multiSelect ?: false,
                            fieldId = fieldId,
                            userProvider = userProvider,
                            userSelection = userSelection,
                            onValueChange = remember(viewModel, fieldId, field) {
                                // Unlike the select-users callback above, this one is tied to the
                                // field and view model, so it is rebuilt when either changes.
                                FieldValueCallback(viewModel, fieldId, field, 1)
                            }
                        )
                    }
                    else -> {}
                }
            }

            // No validation happens in this class: clicks go straight to onSubmit, and the button
            // is shown whether or not the form has already been submitted.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = translations.formSubmitButtonText,
                textStyle = AppTextStyles.buttonText.copy(
                    fontWeight = M1.t_2.SemiBold,
                    lineHeight = 22.sp
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                ),
                onClick = onSubmit
            )
        }
    }
}

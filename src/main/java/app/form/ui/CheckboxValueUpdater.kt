/*
 * Resets the stored checkbox state of one form field to that field's default checked value. It
 * finds the matching checkbox field among the view model's form fields and copies the current
 * state map. It then rebuilds that field's state object by reflection, replacing only inputValue,
 * and assigns the new map back.
 */
package app.form.ui

import com.quaranix.messenger.android.feature.apps.form.FormAppViewModel

import kotlin.reflect.KProperty1
import kotlin.reflect.full.primaryConstructor

class CheckboxValueUpdater(
    val viewModel: FormAppViewModel,
    val fieldId: String,
) {
    suspend operator fun invoke() {
        // Returns without change while the form fields value is null.
        val fields = viewModel.formFields.value ?: return

        fields.forEach { field ->
            if (!(field.type == "checkbox" && field.id == fieldId)) {
                return@forEach
            }

            // A missing properties object or default value counts as unchecked, so the field is
            // reset to false.
            val defaultChecked = field.properties?.defaultChecked ?: false

            val checkBoxStates = viewModel.checkBoxStates
            val updates = arrayOf("inputValue" to defaultChecked)
            val states = checkBoxStates.value.toMutableMap()

            // With no stored state yet, a fresh instance is made; callBy with an empty map works
            // only if every constructor parameter has a default.
            val current = states[fieldId] ?: run {
                val constructor = FormAppViewModel.CheckBoxState::class.primaryConstructor
                    ?: throw IllegalStateException(
                        "Class ${FormAppViewModel.CheckBoxState::class} must have a primary constructor"
                    )
                constructor.callBy(emptyMap())
            }

            // Rebuild the state through reflection, replacing only the properties named in updates
            val propertiesByName = FormAppViewModel.CheckBoxState::class.members
                .filterIsInstance<KProperty1<FormAppViewModel.CheckBoxState, *>>()
                .associateBy { it.name }
            // Example: a field whose default is true gets inputValue true, while isError and every
            // other property keep their current values; any earlier inputValue is overwritten.
            val values = propertiesByName.mapValues { (name, property) ->
                updates.firstOrNull { it.first == name }?.second ?: property.get(current)
            }

            val constructor = FormAppViewModel.CheckBoxState::class.primaryConstructor!!
            val parameters = FormAppViewModel.CheckBoxState::class.primaryConstructor!!.parameters
            // Constructor parameters are matched to the collected property values by name.
            states[fieldId] = constructor.callBy(parameters.associateWith { values[it.name] })
            checkBoxStates.value = states
        }
    }
}

/*
 * Keeps a form app's definition and entered values as Compose state for its screen. load, started
 * from init, fetches the app and its fields into form and formFields. The on*Changed methods
 * replace per-field entries in the state maps, keyed by field id. submit validates, converts each
 * field's state into a FormValue by field type and posts the result. The type checks checkbox,
 * options and user, with everything else treated as text, must agree across isEmpty, validateField
 * and valueOf, because all three read the same maps.
 */
package com.quaranix.messenger.android.feature.apps.form

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CheckBoxFormField
import app.model.FieldData
import app.model.FormValue
import app.model.NullValueForm
import app.model.NumberFormField
import app.model.TextFormField
import app.model.Value
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FormDefinition
import model.FormField
import timber.log.Timber

/**
 * A form app of a sender (SavedState `senderId`, `appId`): its header and fields from the server,
 * the values entered per field, and the entry sent to the server. A required field left empty is
 * marked and nothing is sent; after a sent entry the success message shows and the fields start
 * empty again.
 */
class FormAppViewModel @Inject constructor(
    private val context: Context,
    private val api: CoyoApiInterface,
    private val database: com.quaranix.messenger.android.io.persistence.CoyoDatabase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The per-field states are immutable. Each change stores a fresh copy in a freshly built map,
     * because altering a map held in a MutableState would not be noticed by Compose.
     */
    data class CommonFieldState(val inputValue: String? = null, val isError: Boolean? = false, val errorMessage: String? = null)

    data class CheckBoxState(val inputValue: Boolean = false, val isError: Boolean? = false, val errorMessage: String? = null)

    data class MultiSelectDropdownState(
        val selectedOptions: List<String>? = null,
        val isError: Boolean? = false,
        val errorMessage: String? = null,
    )

    data class UserFieldErrorState(val isError: Boolean? = false, val errorMessage: String? = null)

    data class FormAppTranslationsUiModel(
        val formSuccessfulSubmissionText: String,
        val formTitleRequiredKeyword: String,
        val formSelectUsersButtonText: String,
        val formSubmitButtonText: String,
    )

    /** The users picked per user field, as the contact picker hands them back. */
    class ContactSelectionStateMap(val selections: Map<String, List<String>>?) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the count and then key and list pairs in that order, which createFromParcel reads
         * back the same way. A null map is written as empty and so comes back as an empty map, not
         * null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val entries = selections.orEmpty()
            dest.writeInt(entries.size)
            for ((key, value) in entries) {
                dest.writeString(key)
                dest.writeStringList(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ContactSelectionStateMap> {
                override fun createFromParcel(source: Parcel): ContactSelectionStateMap {
                    val map = LinkedHashMap<String, List<String>>()
                    repeat(source.readInt()) {
                        val key = source.readString().orEmpty()
                        // readStringList fills the fresh list in place.
                        map[key] = ArrayList<String>().also { source.readStringList(it) }
                    }
                    return ContactSelectionStateMap(map)
                }

                override fun newArray(size: Int): Array<ContactSelectionStateMap?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing id becomes an empty string instead of null.
     */
    val senderId: String = savedStateHandle.get<String>("senderId").orEmpty()
    val appId: String = savedStateHandle.get<String>("appId").orEmpty()

    val form: MutableState<FormDefinition?> = mutableStateOf(null)
    val formFields: MutableState<List<FormField>?> = mutableStateOf(null)
    val isSubmitted: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val loadError: MutableState<Throwable?> = mutableStateOf(null)

    val commonFieldStates: MutableState<Map<String, CommonFieldState>> = mutableStateOf(emptyMap())
    val checkBoxStates: MutableState<Map<String, CheckBoxState>> = mutableStateOf(emptyMap())
    val dropdownStates: MutableState<Map<String, MultiSelectDropdownState>> = mutableStateOf(emptyMap())
    val userFieldStates: MutableState<Map<String, List<*>>> = mutableStateOf(emptyMap())
    val userFieldErrorStates: MutableState<Map<String, UserFieldErrorState>> = mutableStateOf(emptyMap())
    val contactSelections = MutableStateFlow<Map<String, List<String>>>(emptyMap())

    /** The names of the users picked so far, by id (the user fields show them). */
    val userNames: MutableState<Map<String, String>> = mutableStateOf(emptyMap())

    /**
     * Filled from string resources at construction. load later replaces only the success text, and
     * only when the app has its own success message.
     */
    var translations = FormAppTranslationsUiModel(
        context.getString(R.string.form_successful_submission),
        context.getString(R.string.form_required),
        context.getString(R.string.form_select_users),
        context.getString(R.string.form_submit),
    )
        private set

    /**
     * A getter, so each read fetches the string from the resources again.
     */
    private val requiredMessage: String get() = context.getString(R.string.form_field_required)

    init {
        load()
    }

    /** Loads the form's header and fields from the server. */
    fun load() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                // Only the fields response is checked for success. When the app call fails, body()
                // is null and the header falls back to a null name and notification.
                val app = api.getFormApp(senderId, appId).body()
                val fields = api.getFormFields(senderId, appId)
                // A failed fields request throws HttpException into the catch block, which stores
                // it in loadError and leaves the earlier form and fields in place.
                if (!fields.isSuccessful) throw retrofit2.HttpException(fields)
                app?.settings?.successMessage?.let { translations = translations.copy(formSuccessfulSubmissionText = it) }
                // displayName is used when present, otherwise name.
                form.value = FormDefinition(FormDefinition.Info(app?.displayName ?: app?.name, app?.settings?.notification))
                // Fields whose hidden is true are dropped; fields where hidden is null or false
                // stay.
                formFields.value = fields.body().orEmpty().filter { it.hidden != true }.map { it.toFormField() }
                loadError.value = null
            } catch (e: Exception) {
                Timber.w(e, "Form %s could not be loaded", appId)
                loadError.value = e
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * multiSelect takes multiple and falls back to multi only when multiple is null; a null
     * required counts as false.
     */
    private fun FieldData.toFormField() = FormField(
        id = id,
        type = key,
        label = name,
        description = help,
        required = required == true,
        properties = FormField.Properties(
            defaultChecked = settings?.preselect,
            maxLength = settings?.maxlength,
            multiline = settings?.multiline,
            hint = settings?.placeholder,
            multiSelect = settings?.multiple ?: settings?.multi,
        ),
    )

    /** A text, number, date or link field's new text. */
    fun onValueChanged(fieldId: String, value: String) {
        // Typing also clears any error on the field, because the new state carries isError false
        // and no message.
        commonFieldStates.value = commonFieldStates.value + (fieldId to CommonFieldState(value, false, null))
    }

    fun onCheckedChanged(fieldId: String, checked: Boolean) {
        checkBoxStates.value = checkBoxStates.value + (fieldId to CheckBoxState(checked, false, null))
    }

    fun onOptionsChanged(fieldId: String, selected: List<String>) {
        dropdownStates.value = dropdownStates.value + (fieldId to MultiSelectDropdownState(selected, false, null))
    }

    fun onUsersChanged(fieldId: String, users: List<*>) {
        userFieldStates.value = userFieldStates.value + (fieldId to users)
        // Picking users removes the field's error entry entirely.
        userFieldErrorStates.value = userFieldErrorStates.value - fieldId
    }

    /** The users picked for [fieldId] came back from the contact picker. */
    fun onContactSelectionChanged(isRequired: Boolean?, fieldId: String, users: List<String>) {
        // Names are looked up on IO and merged into userNames on Main. An id with no contact, or
        // with no display name, is shown as the id itself. The ids are stored at once by
        // onUsersChanged below, so the names may arrive after the field has updated.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val names = users.associateWith { database.contactDao().fetchContact(it)?.displayName ?: it }
            withContext(kotlinx.coroutines.Dispatchers.Main) { userNames.value = userNames.value + names }
        }
        onUsersChanged(fieldId, users)
        // This runs after onUsersChanged has cleared the error, so an empty pick on a required
        // field sets the error again.
        if (isRequired == true && users.isEmpty()) {
            userFieldErrorStates.value = userFieldErrorStates.value + (fieldId to UserFieldErrorState(true, requiredMessage))
        }
    }

    /** Marks the required fields left empty; true when there is none. */
    fun validate(): Boolean = formFields.value.orEmpty().map { validateField(it) }.all { it }

    /** Marks [field] when it is required and left empty; false then. */
    fun validateField(field: FormField): Boolean {
        // Optional and filled fields pass without changes. An existing error is not cleared here,
        // only by a later change of the field's value.
        if (!field.required || !isEmpty(field)) return true
        // The field type picks the state map, and any type other than checkbox, options or user is
        // treated as a text-like field. The existing input is kept and only the error flag and
        // message are set.
        when (field.type) {
            "checkbox" -> checkBoxStates.value = checkBoxStates.value +
                (field.id to (checkBoxStates.value[field.id] ?: CheckBoxState()).copy(isError = true, errorMessage = requiredMessage))
            "options" -> dropdownStates.value = dropdownStates.value +
                (field.id to (dropdownStates.value[field.id] ?: MultiSelectDropdownState()).copy(isError = true, errorMessage = requiredMessage))
            "user" -> userFieldErrorStates.value = userFieldErrorStates.value + (field.id to UserFieldErrorState(true, requiredMessage))
            else -> commonFieldStates.value = commonFieldStates.value +
                (field.id to (commonFieldStates.value[field.id] ?: CommonFieldState()).copy(isError = true, errorMessage = requiredMessage))
        }
        return false
    }

    /**
     * A checkbox counts as empty unless it is ticked, so a required checkbox demands a tick. Text
     * counts as empty when blank, so a field holding only spaces fails.
     */
    private fun isEmpty(field: FormField): Boolean = when (field.type) {
        "checkbox" -> checkBoxStates.value[field.id]?.inputValue != true
        "options" -> dropdownStates.value[field.id]?.selectedOptions.isNullOrEmpty()
        "user" -> userFieldStates.value[field.id].isNullOrEmpty()
        else -> commonFieldStates.value[field.id]?.inputValue.isNullOrBlank()
    }

    /**
     * For a number field, " 42 " trims to 42 and becomes NumberFormField(42), while "4.2" or "abc"
     * give NullValueForm. Options [a, b] become the text "a,b". A text field is sent as typed, and
     * an empty string becomes NullValueForm.
     */
    private fun valueOf(field: FormField): FormValue = when (field.type) {
        "checkbox" -> CheckBoxFormField(checkBoxStates.value[field.id]?.inputValue == true)
        "number" -> commonFieldStates.value[field.id]?.inputValue?.trim()?.toIntOrNull()?.let { NumberFormField(it) } ?: NullValueForm.INSTANCE
        "options" -> dropdownStates.value[field.id]?.selectedOptions?.joinToString(",")?.let { TextFormField(it) } ?: NullValueForm.INSTANCE
        "user" -> userFieldStates.value[field.id]?.joinToString(",")?.let { TextFormField(it) } ?: NullValueForm.INSTANCE
        else -> commonFieldStates.value[field.id]?.inputValue?.takeIf { it.isNotEmpty() }?.let { TextFormField(it) } ?: NullValueForm.INSTANCE
    }

    /** Sends the entry when every required field is filled; the success message shows once the server took it. */
    fun submit() {
        // Reset first, so a repeated submit hides the earlier success message until this one
        // succeeds.
        isSubmitted.value = false
        // validate maps every field before it checks the results, so each empty required field is
        // marked, not just the first. If any field fails, nothing is sent.
        if (!validate()) return
        // The values are collected before the request starts, so edits made while it runs are not
        // sent.
        val values = formFields.value.orEmpty().map { Value(it.id, valueOf(it)) }
        viewModelScope.launch {
            try {
                val response = api.submitFormEntry(senderId, appId, values)
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                // The entered values are cleared only after the server accepted the entry; form
                // and formFields stay loaded.
                commonFieldStates.value = emptyMap()
                checkBoxStates.value = emptyMap()
                dropdownStates.value = emptyMap()
                userFieldStates.value = emptyMap()
                isSubmitted.value = true
            } catch (e: Exception) {
                Timber.w(e, "Form entry of %s was not sent", appId)
                // A send failure is reported through loadError, and the entered values stay in
                // place.
                loadError.value = e
            }
        }
    }
}

package com.quaranix.messenger.android.feature.apps.form

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.form.callbacks.CallbackAdapter
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.form.ui.FormScreenContent
import base.BaseFragment

/**
 * A form app's page (arguments `senderId`, `appId`): the form drawn by FormScreenContent once its
 * fields are loaded; submit sends the entry.
 */
class FormAppFragment : BaseFragment() {

    val viewModel: FormAppViewModel by viewModels()

    /** The user field the contact picker was last opened for. */
    val userSelection = D8.D_2()

    private val onSubmit = object : de.a_2 {
        override fun invoke(): Any? = viewModel.submit()
    }

    /** The contact picker's answer: CallbackAdapter puts its `contact_map` into the field it was opened for. */
    private val contactPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 0))

    /** A user field's button: the app's contact picker, opened for the field. */
    private val onSelectUsers = object : de.n_2 {
        override fun invoke(fieldId: Any?, isRequired: Any?): Any? {
            userSelection.fieldId = fieldId as String?
            contactPicker.launch(
                Intent(requireContext(), CreateGroupChannelActivity::class.java)
                    .putExtra("selected_key_id", fieldId).putExtra("is_required_field", isRequired == true),
            )
            return Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { Screen() } }

    @Composable
    private fun Screen() {
        val form = viewModel.form.value ?: return
        val fields = viewModel.formFields.value ?: return
        androidx.compose.foundation.layout.Box(Modifier.verticalScroll(rememberScrollState())) {
            FormScreenContent(
                isSubmitted = viewModel.isSubmitted.value,
                translations = viewModel.translations,
                form = form,
                fields = fields,
                onSubmit = onSubmit,
                viewModel = viewModel,
                onSelectUsers = onSelectUsers,
                userProvider = { viewModel.userNames.value[it] ?: it },
                userSelection = userSelection,
                commonFieldStates = viewModel.commonFieldStates,
                checkBoxStates = viewModel.checkBoxStates,
                dropdownStates = viewModel.dropdownStates,
                userFieldStates = viewModel.userFieldStates,
                userFieldErrorStates = viewModel.userFieldErrorStates,
            )()
        }
    }
}

package com.quaranix.messenger.android.feature.apps.form

import android.os.Bundle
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

    /** The contact picker of the user fields (#3's contact pickers are not in the build yet). */
    private val onSelectUsers = object : de.n_2 {
        override fun invoke(fieldId: Any?, isRequired: Any?): Any? {
            userSelection.fieldId = fieldId as String?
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
                userProvider = { it },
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

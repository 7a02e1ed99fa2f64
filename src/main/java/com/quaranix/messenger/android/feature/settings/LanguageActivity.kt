/*
 * Shows a list of languages and applies the one the user picks. In onCreate it wires the toolbar
 * action button, starts loading languages through the view model and passes each emitted list to
 * the adapter, which holds the current selection. Pressing the action button sends that selection
 * to applyLanguage, and any event the view model emits closes the activity.
 */
package com.quaranix.messenger.android.feature.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.hilt.HiltBaseActivity
import app.data.model.SharedPrefsStorage
import com.quaranix.messenger.android.databinding.ActivityLanguageBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import settings.LanguageAdapter
import settings.LanguageListener
import settings.LanguageViewModel

class LanguageActivity : HiltBaseActivity(11), LanguageListener {

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    private val viewModel: LanguageViewModel by viewModels()
    private val layoutManager by lazy { LinearLayoutManager(this) }
    /**
     * The adapter comes from SwitchingAction and is cast, so the cast throws if that call returns
     * anything other than a LanguageAdapter.
     */
    private val languageAdapter by lazy { app.paging.SwitchingAction(this, 21).invoke() as LanguageAdapter }
    private val binding by viewBinding(ActivityLanguageBinding::bind)
    val toolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observer is registered before loading starts, so no event is missed.
        viewModel.events.observe(this) { finish() }
        toolbarBinding.actionButton.setOnClickListener { onLanguageSelected() }
        toolbarBinding.actionButton.visibility = android.view.View.VISIBLE
        viewModel.launch { viewModel.loadLanguages() }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = languageAdapter
        // Each new list from the view model replaces the adapter's content.
        viewModel.languages.observe(this) { languageAdapter.submit(it) }
    }

    private fun onLanguageSelected() {
        // If no language is selected, pressing the button does nothing.
        languageAdapter.selectedLanguage?.let { viewModel.applyLanguage(it) }
    }

}

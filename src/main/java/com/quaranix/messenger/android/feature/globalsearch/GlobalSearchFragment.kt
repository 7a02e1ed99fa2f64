package com.quaranix.messenger.android.feature.globalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import core.BaseFragment

/** The search tab: the typed query goes to the home toolbar's search state. */
class GlobalSearchFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply {
            setHint(R.string.global_search_hint)
            doAfterTextChanged { text ->
                (activity as? HomeActivity)?.viewModel?.searchQuery?.value = text?.toString()
            }
        }
}

package com.quaranix.messenger.android.feature.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The workspace's terms of use the user is asked to accept, loaded from the server. */
class TermsViewModel @Inject constructor(private val api: CoyoApiInterface) : ViewModel() {
    val terms = MutableLiveData<TermsResponse?>()

    init {
        viewModelScope.launch { terms.value = runCatching { api.getTerms().body() }.getOrNull() }
    }

    /** Sends the user's acceptance to the server; false when it refused it. */
    suspend fun accept(): Boolean = runCatching { api.acceptTerms().isSuccessful }.getOrDefault(false)
}

package com.quaranix.messenger.android.feature.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.model.receive.TermsResponse

/** The workspace's terms of use the user is asked to accept. */
class TermsViewModel : ViewModel() {
    val terms = MutableLiveData<TermsResponse?>()
}

package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The four texts of a two-button row (ButtonPairBinding): a text and a button label each side. */
open class ItemViewModel : ViewModel() {
    @JvmField val primaryLiveText: LiveData<String> = MutableLiveData()
    @JvmField val primaryButtonLiveText: LiveData<String> = MutableLiveData()
    @JvmField val secondaryLiveText: LiveData<String> = MutableLiveData()
    @JvmField val secondaryButtonLiveText: LiveData<String> = MutableLiveData()
}

package core

import androidx.lifecycle.LiveData
import data.TranslationsRepository

/** A view model with translated texts whose clean-up is [d] (ViewModel.onCleared under its shrunk name). */
abstract class BaseViewModel(translationsRepository: TranslationsRepository) : app.base.BaseViewModel(translationsRepository) {
    fun mapViewModelString(id: Int): LiveData<String> = getStringLiveData(id)

    open fun d() {}

    override fun onCleared() = d()
}

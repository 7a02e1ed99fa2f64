/*
 * Gives view models LiveData of translated texts by id. Both getters ask the same translations
 * repository.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.translations.TranslationsRepository

/** A view model whose screen shows translated texts. */
abstract class BaseViewModel(private val translationsRepository: TranslationsRepository) : ViewModel() {
    fun getStringLiveData(id: Int): LiveData<String> = translationsRepository.text(id)

    /**
     * Same lookup as getStringLiveData.
     */
    fun translation(id: Int): LiveData<String> = translationsRepository.text(id)
}

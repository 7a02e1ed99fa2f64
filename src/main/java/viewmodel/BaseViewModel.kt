package viewmodel

import androidx.lifecycle.ViewModel
import data.TranslationsRepository

/**
 * The base of the app's list view models, which word their messages through [translationsRepository].
 */
abstract class BaseViewModel(private val texts: TranslationsRepository) : ViewModel() {
    /** The text of string resource [res] as LiveData. */
    fun translationLiveData(res: Int): androidx.lifecycle.LiveData<String> = texts.text(res)
}

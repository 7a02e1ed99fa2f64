package viewmodel

import androidx.lifecycle.ViewModel
import data.TranslationsRepository

/**
 * The base of the app's list view models, which word their messages through [translationsRepository].
 */
abstract class BaseViewModel(val translationsRepository: TranslationsRepository) : ViewModel()

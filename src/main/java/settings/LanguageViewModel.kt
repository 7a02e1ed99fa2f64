package settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import prefs.SharedPrefsStorage

/** One language the app can be shown in. */
data class Language(val tag: String, val name: String, val selected: Boolean)

/**
 * The languages of the app, with the one in use marked; applying one switches the app to it and
 * posts [events].
 */
class LanguageViewModel(private val sharedPrefsStorage: SharedPrefsStorage) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    private val languageList = MutableLiveData<List<Language>>()
    val languages: LiveData<List<Language>> = languageList

    private val applied = MutableLiveData<String>()

    /** The tag of the language just applied. */
    val events: LiveData<String> = applied

    /** The language in use: the one chosen in the app, else the device's if the app has it, else English. */
    fun currentLanguage(): String {
        val chosen = sharedPrefsStorage.sharedPreferences.getString(KEY_APP_LANGUAGE, null)
        if (!chosen.isNullOrEmpty()) return chosen
        val device = Locale.getDefault().language
        return if (device in SUPPORTED) device else "en"
    }

    fun loadLanguages() {
        val current = currentLanguage()
        languageList.value = SUPPORTED.map { tag ->
            val locale = Locale.forLanguageTag(tag)
            Language(tag, locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }, tag == current)
        }
    }

    fun applyLanguage(language: Language) {
        sharedPrefsStorage.sharedPreferences.edit().putString(KEY_APP_LANGUAGE, language.tag).apply()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.tag))
        applied.value = language.tag
    }

    companion object {
        const val KEY_APP_LANGUAGE = "key_app_language"
        val SUPPORTED = listOf("en", "de", "fr", "es", "it", "nl")
    }
}

package data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's texts: the workspace's own wording of a string resource when the server gave one
 * (keyed by the resource's name), else the resource itself. Reached also as
 * translations.TranslationsRepository and translation.TranslationsRepository.
 */
@Singleton
open class TranslationsRepository @Inject constructor(val context: Context) : TranslationStrings {

    private val overrides = ConcurrentHashMap<String, String>()

    /** Replaces the workspace's wordings, keyed by resource name. */
    fun setOverrides(texts: Map<String, String>) {
        overrides.clear()
        overrides.putAll(texts)
    }

    /** The text of string resource [res]. */
    fun t(res: Int): String =
        overrides[context.resources.getResourceEntryName(res)] ?: context.getString(res)

    /** The text of string resource [res], as LiveData for screens that observe it. */
    fun text(res: Int): LiveData<String> = MutableLiveData(t(res))

    /** The text of string resource [res] (the name the chat code uses). */
    override fun getString(res: Int): String = t(res)

    /** The text of string resource [res] with its placeholders filled by [args]. */
    fun getString(res: Int, vararg args: Any): String = String.format(t(res), *args)
    /** The text [res] with [arg] in its placeholder. */
    fun getString(res: Int, arg: String): String = formattedTranslation(res, arg)
    fun getText(res: Int): LiveData<String> = text(res)

    /** The text of string resource [res] as LiveData (the name the chat code uses). */
    fun translate(res: Int): LiveData<String> = text(res)

    fun getStringLiveData(res: Int): LiveData<String> = text(res)

    fun getLiveString(res: Int): LiveData<String> = text(res)

    /** The plural text [res] for [quantity], with [args] put into its format, as LiveData. */
    fun getQuantityStringLiveData(args: Array<String>, res: Int, quantity: Int): LiveData<String> =
        MutableLiveData(context.resources.getQuantityString(res, quantity, *args))

    /** The text of string resource [res] with [args] put into its format. */
    fun formattedTranslation(res: Int, vararg args: Any?): String = String.format(t(res), *args)
}

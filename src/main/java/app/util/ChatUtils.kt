package app.util

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.channel.ChatBoxBinding
import app.channel.ChatBoxView
import app.data.relations.ChannelMember
import app.i18n.model.TranslatableString
import app.translations.TranslationsRepository
import javax.inject.Inject
import prefs.SharedPrefsStorage

/** Member rules of a chat. */
class ContactUtils @Inject constructor(val userPreferences: SharedPrefsStorage) {
    /**
     * Whether any member, the user's own entry included, is still active; a chat whose other
     * members are all inactive stays open, with its chat box locked.
     */
    fun hasActiveMembers(contacts: List<ChannelMember>): Boolean = contacts.any { it.isActive }
}

/**
 * The chat box's send button: the typed text (blank when only uploaded files go) goes to the box's
 * send handler, the input is cleared, then [onSent] runs.
 */
class SendClickListener(
    private val binding: ChatBoxBinding,
    private val chatBox: ChatBoxView,
    private val onSent: () -> Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val text = binding.message.text?.toString().orEmpty()
        chatBox.sendButtonClickHandler(text.trim())
        chatBox.setInputText("")
        onSent()
    }
}

/** The texts of [strings], translated, as one list once all are known. */
fun combineTranslations(translations: TranslationsRepository, vararg strings: TranslatableString): LiveData<List<String>> {
    val result = MediatorLiveData<List<String>>()
    val values = arrayOfNulls<String>(strings.size)
    strings.forEachIndexed { index, string ->
        result.addSource(translations.text(string.id)) { text ->
            values[index] = if (string.args.isEmpty()) text else String.format(text, *string.args)
            if (values.all { it != null }) result.value = values.map { it!! }
        }
    }
    return result
}

/** The values of this LiveData, each passed on only after [millis] ms without a newer one. */
fun <T> LiveData<T>.debounce(millis: Long): LiveData<T> {
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    result.addSource(this) { value ->
        pending?.let { handler.removeCallbacks(it) }
        pending = Runnable { result.value = value }.also { handler.postDelayed(it, millis) }
    }
    return result
}

fun Context.toPixels(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun toBundle(values: Map<String, Any?>): Bundle = bundleOf(*values.toList().toTypedArray())

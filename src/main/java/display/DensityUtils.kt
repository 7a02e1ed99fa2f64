package display

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import texts.ResourceText

/** Text helpers of the screens. */
object DensityUtils {
    /** The keys of a comma-separated list, blanks dropped. */
    @JvmStatic
    fun splitValues(values: String): List<String> = values.split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * The text to show for each state of [source]: [loading] while it holds nothing, [empty] for an
     * empty list or text, [error] for a failure, [content] otherwise.
     */
    @JvmStatic
    fun observeTexts(source: LiveData<*>, loading: ResourceText, empty: ResourceText, error: ResourceText, content: ResourceText): LiveData<ResourceText> =
        source.map { value ->
            when {
                value == null -> loading
                value is Throwable || value is Result<*> && value.isFailure -> error
                value is Collection<*> && value.isEmpty() || value is CharSequence && value.isEmpty() -> empty
                else -> content
            }
        }
}

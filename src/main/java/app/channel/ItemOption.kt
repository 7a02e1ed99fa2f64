/*
 * Describes one bottom-sheet row: text and icon resource ids, a text style that defaults to
 * ChatOptionText, and its click action.
 */
package app.channel

import android.content.Context
import com.quaranix.messenger.android.R

data class ItemOption(
    val textResource: Int,
    val icon: Int,
    val style: Int = R.style.ChatOptionText,
    val clickCallback: (Context) -> Unit
)

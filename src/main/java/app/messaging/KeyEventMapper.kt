package app.messaging

import androidx.compose.ui.input.key.Key

/** Maps an Android key code to Compose's key code. */
object KeyEventMapper {
    fun mapKeyCode(keyCode: Int): Long = Key(keyCode).keyCode
}

package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A text field that shows [hint] while it is empty. [maxLength] (0: none) caps the text,
 * [maxLines] (0: none) its lines; [textColor] is a packed colour (0: the default).
 */
@Composable
fun HintTextField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    maxLength: Int,
    maxLines: Int,
    textColor: Long,
) {
    val color = if (textColor == 0L) Color.Unspecified else Color(textColor.toULong())
    Box(Modifier.fillMaxWidth()) {
        if (value.isEmpty()) Text(hint, color = Color.Gray)
        BasicTextField(
            value = value,
            onValueChange = { if (maxLength <= 0 || it.length <= maxLength) onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = color),
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
        )
    }
}

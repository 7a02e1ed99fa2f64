package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's text styles for Compose screens. */
object AppTextStyles {
    val buttonText = TextStyle(fontSize = 16.sp)
}

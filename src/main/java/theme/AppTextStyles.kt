package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's text styles for Compose screens. */
object AppTextStyles {
    val buttonText = TextStyle(fontSize = 16.sp)

    /** The text of a screen's rows and fields. */
    val base = TextStyle(fontSize = 15.sp)

    /** Labels and body text. */
    val typography = Typography(label = TextStyle(fontSize = 13.sp), body = TextStyle(fontSize = 15.sp))

    class Typography(val label: TextStyle, val body: TextStyle)
}

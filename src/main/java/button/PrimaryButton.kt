/*
 * Wraps Material's Button around a single Text; every click calls onClick, and any look not passed
 * in keeps Material's defaults.
 */
package button

import androidx.compose.material.Button
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** The app's primary button: [text] in [textStyle]; a click runs [onClick]. */
@Composable
fun PrimaryButton(
    modifier: Modifier,
    text: String,
    textStyle: TextStyle,
    elevation: ButtonElevation,
    onClick: de.a_2,
) {
    Button(onClick = { onClick() }, modifier = modifier, elevation = elevation) {
        Text(text = text, style = textStyle)
    }
}

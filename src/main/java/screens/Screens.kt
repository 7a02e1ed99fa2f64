/*
 * Draws two Compose screens: reporting a user and picking images from a gallery. Each function
 * runs its content inside ComposeHelpers.call with the caller's composer. The report screen reads
 * all it shows from the view model's uiState and sends edits and the send back to it, and a sent
 * report closes it through onClose. The gallery keeps no state of its own: the caller owns the
 * images and the selection and is told of each toggle, open, clear, close and done.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.activity.hilt.ScreenContentLambda
import app.image.format.ImageUrlFormatter
import com.quaranix.messenger.android.R
import composeutil.ComposeHelpers
import report.ReportUserViewModel

/** The app's Compose screens as compiled code calls them. */
object Screens {
    /**
     * Reporting a user: the user's name (ScreenContentLambda kind 4), the reason field and the send
     * button; once the server took the report, [onClose] runs.
     */
    fun reportUserScreen(viewModel: ReportUserViewModel, onClose: () -> Unit, composer: Composer, changed: Int) =
        ComposeHelpers.call(composer) {
            // Recomposes whenever uiState changes, and every state read below comes from this
            // value.
            val state by viewModel.uiState.collectAsState()
            // A second collectAsState of the same flow feeds ScreenContentLambda kind 4, whose
            // result is drawn below as title.
            val title = T0.c_2(true, 1553217343, ScreenContentLambda(viewModel.uiState.collectAsState(), 4))
            // Keyed on sent, so the effect restarts only when sent changes, and onClose runs once
            // it is true.
            LaunchedEffect(state.sent) { if (state.sent) onClose() }
            Column(Modifier.padding(16.dp)) {
                Row(Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.report_user_title) + " ", Modifier.padding(end = 4.dp))
                    // Drawn after the title text and its trailing space, in the same row.
                    title(currentComposer, 0)
                }
                // Each keystroke goes to setReason, which also clears a shown error.
                OutlinedTextField(
                    value = state.reason,
                    onValueChange = viewModel::setReason,
                    label = { Text(stringResource(R.string.report_user_reason)) },
                    modifier = Modifier.fillMaxWidth().testTag("reason"),
                )
                // error is set only by a failed send and cleared by the next edit or send.
                if (state.error) Text(stringResource(R.string.report_user_failed))
                Row {
                    // Cancel closes without sending anything.
                    TextButton(onClick = onClose) { Text(stringResource(android.R.string.cancel)) }
                    // Disabled while the reason is blank or a send is running; send checks the
                    // same after trimming, so a double tap starts one request.
                    Button(onClick = viewModel::send, enabled = state.reason.isNotBlank() && !state.sending, modifier = Modifier.testTag("send")) {
                        Text(stringResource(R.string.report_user_send))
                    }
                }
            }
        }

    /** The gallery: its images with a pick box each, and close, clear and done buttons. */
    fun galleryScreen(
        images: List<*>, onClose: () -> Unit, onToggle: (Any?) -> Unit, selected: List<*>, onDone: () -> Unit,
        onOpen: (Any?) -> Unit, onClear: () -> Unit, formatter: ImageUrlFormatter, uiState: State<String>,
        composer: Composer, changed: Int,
    ) = ComposeHelpers.call(composer) {
        Column {
            Row {
                TextButton(onClick = onClose) { Text(stringResource(android.R.string.cancel)) }
                // Clear is enabled only with a selection, and its label is the count picked, e.g.
                // three picked images show 3.
                TextButton(onClick = onClear, enabled = selected.isNotEmpty()) { Text("${selected.size}") }
                Button(onClick = onDone) { Text(stringResource(android.R.string.ok)) }
            }
            LazyColumn {
                // Items are identified by position only, with no key per image.
                items(images.size) { i ->
                    val image = images[i]
                    // Tapping a row opens its image, while the box toggles it.
                    Row(Modifier.fillMaxWidth().clickable { onOpen(image) }) {
                        // Checked when selected holds an equal image; a toggle only tells the
                        // caller, which must pass a new selection for the box to change.
                        Checkbox(checked = image in selected, onCheckedChange = { onToggle(image) })
                        // The row shows the image as text through its toString.
                        Text(image.toString())
                    }
                }
            }
        }
    }
}

/*
 * Gathers Compose UI for a share screen and a poll, plus standalone helpers for preferences,
 * buffered reads, ViewModel lookup, escaping, dates, reflection and argument checks. ShareContent
 * reads translations from the ViewModel's flow and stacks ShareActions, a subtitle,
 * SelectTargetRow and TranslationTextField, so one translations object feeds every label. The done
 * action and its colour both depend on selectedTargets being non-empty. PollOptions derives every
 * row's look from one nullable PollDataResponse: voting state, percentages and which rows have
 * voters. No top-level mutable state is declared; the helpers below share nothing and can be
 * called in any order.
 */
package app.share.ui

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.components.HintTextField
import app.content.ValueAssigned
import app.keyboard.KeyboardState
import app.share.ShareItemViewModel
import app.share.ShareTranslations
import app.theme.AppTextStyles
import app.data.model.WikiArticleWidgetEntity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.PollDataResponse
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlinx.io.InternalIoApi
import kotlinx.io.Source
import kotlinx.io.unsafe.UnsafeBufferOperations
import kotlinx.io.UnsafeIoApi
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

const val DEFAULT_FLAGS = 0
const val DEFAULT_MASK = 0

/**
 * Prefers the application context so the preferences are not obtained through a short-lived
 * context such as an Activity. It falls back to the given context only when applicationContext is
 * null.
 */
fun firebaseMessagingPrefs(context: Context): SharedPreferences =
    (context.applicationContext ?: context).getSharedPreferences(
        "com.google.firebase.messaging", Context.MODE_PRIVATE
    )

@OptIn(UnsafeIoApi::class, InternalIoApi::class)
internal fun Source.readUnsafe(block: (ByteBuffer) -> Unit) {
    // Exposes only the head segment's bytes, from start up to endExclusive, and the lambda's
    // return value tells readFromHead how many bytes to consume.
    UnsafeBufferOperations.readFromHead(buffer) { array, start, endExclusive ->
        val buffer = ByteBuffer.wrap(array, start, endExclusive - start)
        block(buffer)

        val newStart = buffer.position()
        // Example: start 10 and endExclusive 50; if block reads 15 bytes, position becomes 25 and
        // 15 bytes are consumed. Bytes the block leaves unread stay in the source.
        val consumedCount = newStart - start

        consumedCount
    }
}

internal fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: Scope
): T {
    val factory = KoinViewModelFactory(vmClass, scope)
    val viewModelProvider = ViewModelProvider.create(viewModelStore, factory, extras)
    // Local and anonymous classes have no qualified name in Kotlin, so they are rejected before
    // any lookup.
    val canonicalName = vmClass.qualifiedName ?: throw IllegalArgumentException(
        "Local and anonymous classes can not be ViewModels"
    )
    // Uses the same prefix as the ViewModelProvider default key, so this lookup and a plain
    // provider get for the same class share one stored instance.
    val vmName = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
    return viewModelProvider[vmName, vmClass]
}

/**
 * The receiver goes first in the list, so operand order is kept.
 */
infix fun Ec.c_2.then(grammar: Ec.c_2): Ec.g_2 = Ec.g_2(listOf(this, grammar))

/**
 * Wraps the string in Ec.h_2 and delegates to then, so the literal comes after the receiver.
 */
infix fun Ec.c_2.thenLiteral(value: String): Ec.g_2 = this then Ec.h_2(value)

infix fun Ec.c_2.or(grammar: Ec.c_2): Ec.d_2 = Ec.d_2(listOf(this, grammar))

// Expands nested callback groups into a flat list of platform callbacks.
fun flattenCallbacks(callback: G.o_2, list: ArrayList<Any?>) {
    // A G.p_2 is walked child by child, depth first, so the output keeps the nested order. Items
    // are appended and the list is never cleared.
    if (callback is G.p_2) {
        for (child in callback.a) {
            flattenCallbacks(child, list)
        }
        return
    }
    if (callback is x.Y_2) {
        list.add(callback.a)
        return
    }
    // Any other callback is wrapped before it is added, so list holds only x.A_2 wrappers or the
    // unwrapped a of an x.Y_2.
    list.add(x.A_2(callback))
}

// Packs the same float into both the high and the low 32 bits.
fun packFloatPair(value: Float): Long {
    val bits = value.toRawBits().toLong()
    // The mask is needed because toLong sign-extends: for -1.0f the raw bits are a negative Int,
    // and without the mask the high half would fill with ones. Example: 1.0f gives
    // 0x3F8000003F800000.
    return (bits shl 32) or (bits and 0xffffffffL)
}

@Composable
fun TranslationTextField(
    uiTranslationsState: ShareTranslations,
    textState: String,
    setTextState: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
    ) {
        Text(
            text = uiTranslationsState.messageLabel,
            color = colorResource(R.color.text_low_dark_mode),
            style = AppTextStyles.base.copy(
                fontSize = 17.sp,
                lineHeight = 22.sp
            )
        )

        // The field is controlled: it shows textState and sends every edit to setTextState, so the
        // caller must store the edit and pass it back.
        HintTextField(textState, uiTranslationsState.messageHint, setTextState, 0, 0, 0L)
    }
}

/**
 * maxLines has no default and follows a defaulted parameter, so callers must name it or pass
 * spanStyles by position. Placeholders are always empty.
 */
fun createParagraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    maxLines: Int
): Paragraph = Paragraph(
    text = text,
    style = style,
    constraints = constraints,
    density = density,
    fontFamilyResolver = fontFamilyResolver,
    spanStyles = spanStyles,
    placeholders = emptyList(),
    maxLines = maxLines
)

@Composable
internal fun SelectTargetRow(
    uiTranslationsState: ShareTranslations,
    onSelectTargetClicked: () -> Unit,
    shareItemViewModel: ShareItemViewModel
) {
    // The whole block, including the name list and the divider, is one click target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable { onSelectTargetClicked() }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = uiTranslationsState.selectTargetLabel,
                color = colorResource(R.color.text_low_dark_mode),
                style = AppTextStyles.base.copy(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp
                )
            )
            // The weighted spacer takes all free width, which pushes the chevron to the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.chevron_right_s),
                contentDescription = uiTranslationsState.selectTargetLabel,
            )
        }
        Text(
            text = shareItemViewModel.selectedTargets.take(5)
                .joinToString(separator = ", ") { it.userName },
            modifier = Modifier.padding(end = 32.dp, bottom = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.base.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp
            )
        )
        HorizontalDivider(
            thickness = 0.3.dp,
            color = colorResource(R.color.dark_red_bg)
        )
    }
}

@Composable
fun PollOptions(
    options: List<String>,
    pollDataResponse: PollDataResponse?,
    onOptionSelected: (Int?) -> Unit
) {
    val votePercentages = pollDataResponse?.votePercentages ?: emptyMap()

    // Voting is judged only by currentUserIndex being present; a null response counts as not
    // voted.
    val hasVoted = pollDataResponse?.currentUserIndex != null
    val hideAnswers = pollDataResponse?.answers?.isEmpty() ?: false

    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
    ) {
        // Only the first eight options are drawn; later ones are ignored.
        options.take(8).forEachIndexed { index, option ->

            val isSelected = (hasVoted && (pollDataResponse?.currentUserIndex == index))
            // An option has voters when the answers map holds its index as a string key, such as
            // "2".
            val votersFound =
                (pollDataResponse != null && pollDataResponse.answers?.keys?.contains(
                    index.toString()
                ) == true)

            val showBackground = isSelected || votersFound

            // The row's measured height is kept per position so the progress fill can be made as
            // tall as the row. It is 0 on the first pass and updates after layout, which triggers
            // a recomposition.
            var imageSize by remember { mutableIntStateOf(0) }

            // Example: "42.5%" becomes 42.5, then 0.425 of the width. A missing or unparsable
            // value gives 0, and anything above 100 is clamped to the full width.
            val percentValue = votePercentages[index.toString()]?.replace("%", "")?.toFloatOrNull() ?: 0f
            val percentFloat = percentValue / 100f

            val fillWidth = percentFloat.coerceIn(0f, 1f)

            val progressColor = when {
                isSelected -> colorResource(R.color.grey_bg).copy(alpha = 0.15f)
                else -> colorResource(R.color.grey_bg_important)
            }

            val textColor = when {
                hasVoted -> colorResource(R.color.text_low_dark_mode)
                else -> colorResource(R.color.text_meta)
            }

            val textStyle = if (isSelected) {
                AppTextStyles.typography.label.copy(fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            } else {
                AppTextStyles.typography.body.copy(fontSize = 17.sp)
            }

            val progressBackground = when {
                isSelected -> colorResource(R.color.grey_bg).copy(alpha = 0.15f)
                votersFound -> colorResource(R.color.grey_bg_important)
                else -> colorResource(R.color.bright_bg)
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.bright_bg))
                    .border(if (showBackground) 2.dp else 1.dp, progressColor, RoundedCornerShape(8.dp))
                    .onGloballyPositioned { coordinates ->
                        imageSize = coordinates.size.height
                    }
            ) {
                // The fill is drawn only after voting and sits under the Row, because Box stacks
                // children in order.
                if (hasVoted) {
                    Box(
                        modifier = Modifier
                            .heightIn(min = with(LocalDensity.current) { imageSize.toDp() })
                            .fillMaxWidth(fillWidth)
                            .background(color = progressBackground, shape = RoundedCornerShape(0.dp))
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOptionSelected(index) }
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = if (isSelected) R.drawable.check_box else R.drawable.ic_unselected_box),
                        contentDescription = if (isSelected) "Selected Poll Option" else "Unselected Poll Option",
                        modifier = Modifier.size(24.dp),
                    )

                    Text(
                        text = option,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp),
                        color = textColor,
                        style = textStyle
                    )

                    Text(
                        text = if (hasVoted) votePercentages[index.toString()] ?: "0.0%" else " ",
                        modifier = Modifier.padding(start = 16.dp),
                        color = textColor,
                        style = textStyle
                    )
                }
            }

            // Example: with ten options, min(10, 8) - 1 is 7, so rows 0 to 6 get 16dp below and
            // row 7 gets 8dp.
            Spacer(modifier = Modifier.height(if (index < minOf(options.size, 8) - 1) 16.dp else 8.dp))
        }

        // Total votes label
        Text(
            text = if (hasVoted) pollDataResponse?.totalVotes.toString() + " votes" else "0 votes",
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 8.dp),
            style = AppTextStyles.typography.label.copy(
                fontSize = 15.sp
            )
        )
    }
}

@Composable
fun BooleanContent(
    convertToBinaryString: Boolean,
    valueAssignedTo: @Composable () -> Unit
) {
    ValueAssigned(convertToBinaryString, valueAssignedTo)
}

@Composable
fun ShareActions(
    shareItemViewModel: ShareItemViewModel,
    uiTranslationsState: ShareTranslations,
    onCancelClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    convertToBinaryString: Boolean = true,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Grey marks done as usable; dark red means no target is selected, which matches the
    // clickable's enabled flag.
    val doneColor = if (shareItemViewModel.selectedTargets.isNotEmpty()) {
        colorResource(R.color.grey_bg)
    } else {
        colorResource(R.color.dark_red_bg)
    }
    val postDateColor = rememberUpdatedState(doneColor)
    // Cancel, title and done each have weight 1 and sit between two weighted spacers, so the row
    // is split into five equal slots.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(16.dp)
    ) {
        Text(
            text = uiTranslationsState.cancelLabel,
            modifier = Modifier.weight(1f)
                .clickable { onCancelClicked() },
            color = colorResource(R.color.grey_bg),
            textAlign = TextAlign.Center,
            style = AppTextStyles.base.copy(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = uiTranslationsState.title,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_low_dark_mode),
            textAlign = TextAlign.Center,
            style = AppTextStyles.base.copy(
                fontSize = 17.sp,
                lineHeight = 22.sp
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = uiTranslationsState.doneLabel,
            modifier = Modifier.weight(1f)
                .padding(end = 16.dp)
                .clickable(enabled = shareItemViewModel.selectedTargets.isNotEmpty()) {
                    // The keyboard is hidden before the callback, so it is already closing when
                    // onDoneClicked runs.
                    keyboardController?.hide()
                    onDoneClicked()
                },
            color = postDateColor.value,
            textAlign = TextAlign.End,
            style = AppTextStyles.base.copy(
                fontSize = 17.sp,
                lineHeight = 22.sp
            )
        )
    }
    // convertToBinaryString only toggles the divider under the row; it defaults to true.
    if (convertToBinaryString) {
        HorizontalDivider(
            thickness = 0.3.dp,
            color = colorResource(R.color.dark_red_bg)
        )
    }
}

@Composable
fun ShareContent(
    shareItemViewModel: ShareItemViewModel,
    onCancelClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onSelectTargetClicked: () -> Unit,
) {
    // collectAsState subscribes to the translations flow, so every label below recomposes when the
    // translations change.
    val uiTranslationsState = shareItemViewModel.uiTranslations.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        ShareActions(
            shareItemViewModel = shareItemViewModel,
            uiTranslationsState = uiTranslationsState,
            onCancelClicked = onCancelClicked,
            onDoneClicked = onDoneClicked
        )

        Text(
            text = uiTranslationsState.subtitle,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, bottom = 12.dp),
            color = colorResource(R.color.text_low_dark_mode),
            style = AppTextStyles.base.copy(
                fontSize = 17.sp,
                lineHeight = 22.sp
            )
        )
        SelectTargetRow(
            uiTranslationsState = uiTranslationsState,
            onSelectTargetClicked = onSelectTargetClicked,
            shareItemViewModel = shareItemViewModel
        )
        TranslationTextField(
            uiTranslationsState = uiTranslationsState,
            textState = shareItemViewModel.messageText.value,
            setTextState = shareItemViewModel::updateMessageText
        )
    }
}

/**
 * Only double quote, CR and LF are percent-escaped, and the result is wrapped in quotes. Example:
 * a"b plus newline becomes "a%22b%0A". A literal % stays as it is.
 */
fun StringBuilder.appendQuotedEscaped(key: String) {
    append('"')
    for (ch in key) {
        when (ch) {
            '"' -> append("%22")
            '\r' -> append("%0D")
            '\n' -> append("%0A")
            else -> append(ch)
        }
    }
    append('"')
}

/**
 * Returns null on the usual lookup failures. LinkageError also covers NoClassDefFoundError and
 * ExceptionInInitializerError, since forName initializes the class it loads. Other exceptions
 * still propagate.
 */
fun classForNameOrNull(name: String): Class<*>? =
    try {
        Class.forName(name)
    } catch (_: ClassNotFoundException) {
        null
    } catch (_: SecurityException) {
        null
    } catch (_: LinkageError) {
        null
    } catch (_: IllegalArgumentException) {
        null
    }

fun Modifier.applyColorFilter(
    shape: Shape
): Modifier = this.graphicsLayer(shape = shape, clip = true)

/**
 * graphicsLayer defaults to a rectangle shape, so this clips drawing to the node's bounds.
 */
fun Modifier.resetGraphics(): Modifier =
    this.graphicsLayer(clip = true)

fun formatDateRange(
    startDate: String, endDate: String, includeTime: Boolean
): String {
    val locale = Locale.getDefault()
    val dateFormatter = DateTimeFormatter.ofPattern("EEE, d. MMMM yyyy").withLocale(locale)
    val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)
    val isoFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    // Both inputs must be ISO local date-times with a T between date and time; anything else
    // throws DateTimeParseException.
    val start = LocalDateTime.parse(startDate, isoFormatter)
    val timeFormatted = if (includeTime) {
        // atZone only attaches the system zone and does not shift the clock time, so the time
        // shown is the parsed wall-clock time.
        val startZoned = start.atZone(ZoneId.systemDefault())
        " \u00b7 " + startZoned.format(timeFormatter)
    } else ""

    if (endDate.isBlank()) {
        // The time suffix is appended only on this path, when the end is blank.
        return start.format(dateFormatter) + timeFormatted
    }

    val end = LocalDateTime.parse(endDate, isoFormatter)
    // With an end date the result is two dates joined by " - ", with no time.
    return "${start.format(dateFormatter)} - ${end.format(dateFormatter)}"
}

/**
 * Null for a null receiver and also for local or anonymous classes.
 */
internal fun KClass<*>?.qualifiedNameOrNull(): String? = this?.qualifiedName

fun currentTimestamp(format: String): String {
    val currentTimeMillis = System.currentTimeMillis()
    val dateFormat: DateFormat = SimpleDateFormat(format, Locale.getDefault())
    // The timestamp is always in UTC whatever the device zone; an invalid pattern makes
    // SimpleDateFormat throw IllegalArgumentException.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(Date(currentTimeMillis))
}

/**
 * PublishedApi lets public inline functions call this internal accessor.
 */
@PublishedApi
internal fun getInstance(): WikiArticleWidgetEntity {
    return WikiArticleWidgetEntity.instance
}

// Falls back to the parent stored in the view's tag when the view is detached.
fun View.parentOrFallback(): ViewParent? {
    val parent = parent
    if (parent != null) {
        return parent
    }
    // The safe cast returns null when the tag is missing or holds something that is not a
    // ViewParent.
    return getTag(2131363581) as? ViewParent
}

@Composable
fun keyboardAsState(): MutableState<KeyboardState> {
    // Starts as Closed until the first layout pass reports the insets.
    val keyboardState = remember { mutableStateOf(KeyboardState.Closed) }
    val view = LocalView.current
    // Keyed on the view, so the listener is re-registered if the view changes and removed on
    // dispose.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Missing root insets count as a closed keyboard.
            val imeVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            keyboardState.value = if (imeVisible) KeyboardState.Opened else KeyboardState.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    // Callers get a MutableState, but any value they write is overwritten on the next global
    // layout.
    return keyboardState
}

fun argNotBlank(sequence: CharSequence?, name: String) {
    // Null is checked first so the message tells a null apart from a blank value.
    if (sequence == null) {
        throw IllegalArgumentException(name + " may not be null")
    }
    if (com.bumptech.glide.c_2.z(sequence)) {
        throw IllegalArgumentException(name + " may not be blank")
    }
}

fun argNotNegative(value: Int, name: String) {
    // Zero passes; only values below zero throw.
    if (value < 0) {
        throw IllegalArgumentException(name + " may not be negative")
    }
}

fun argNotNull(value: Any?, name: String) {
    if (value == null) {
        throw IllegalArgumentException(name + " may not be null")
    }
}

/**
 * Every callback has an empty default body, so subclasses override only the outcomes they handle.
 */
abstract class PromptCallback {
    open fun onError(errorCode: Int, message: CharSequence) {}

    open fun onFailed() {}

    open fun onSucceeded(result: t.q_2) {}
}

package com.quaranix.messenger.android.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The semantics nodes a Compose view shows, in drawing order (a test's view of a Compose screen). */
fun composeNodes(view: View): List<SemanticsNode> {
    val root = findRoot(view) ?: return emptyList()
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return all(root.semanticsOwner.unmergedRootSemanticsNode)
}

private fun findRoot(view: View): RootForTest? {
    if (view is ViewRootForTest) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
    return null
}

/** The texts shown, those typed into text fields included. */
fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

/** The node showing [text] or holding a child that does, which can be clicked. */
fun clickText(view: View, text: String) {
    val node = composeNodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(node) + node.children).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    } ?: return fail("Nothing to click shows $text")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the [index]th text field. */
fun typeInto(view: View, index: Int, text: String) {
    val fields = composeNodes(view).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
    fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Runs the main looper (and the frames Compose draws on) until [done] holds. */
fun waitForFrames(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
    fail("Timed out waiting for $what")
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * ComposeUiNode's factory and setters (the interface is internal to Compose UI), as the compiled
 * layout calls name them, typed over the node as Any.
 */
object NodeUpdaters {
    val nodeFactory: () -> Any = ComposeUiNode.Constructor
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    val setModifier = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit
}

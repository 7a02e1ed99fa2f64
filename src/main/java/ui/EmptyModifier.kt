package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Modifier (the empty modifier). */
object EmptyModifier {
    @JvmField
    val INSTANCE: Modifier = Modifier
}

/** Compose's Alignment constants. */
object Alignments {
    @JvmField
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

/** Composer.materialize: resolves composed modifiers for a layout node. */
object ModifierMaterializer {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

package composablelambda

import androidx.compose.runtime.Composer

/** Compose's ComposableLambda (a lambda taking the composer and its change flags). */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** Compose's composable lambda factory, remembered in the composer's slots. */
object ComposableLambdas {
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

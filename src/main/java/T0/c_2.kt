package T0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Compose's ComposableLambdaImpl(key, tracked, block): [block] takes its arguments, the composer and change flags. */
class c_2(tracked: Boolean, key: Int, block: Any) : ComposableLambda by composableLambdaInstance(key, tracked, block)

package T0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Compose's ComposableLambdaImpl(key, tracked, block): [block] takes the composer and change flags. */
class c_2(tracked: Boolean, key: Int, block: Any) :
    Function2<Composer, Int, Any?> by composableLambdaInstance(key, tracked, block)

package Td

import kotlin.coroutines.CoroutineContext

/** kotlin.coroutines.CombinedContext (internal to the library): [left] with [element] added. */
fun c_2(left: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = left + element

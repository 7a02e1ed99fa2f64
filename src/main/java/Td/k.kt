package Td

/** kotlin.coroutines.CoroutineContext.Element under its shrunk name. */
typealias k = kotlin.coroutines.CoroutineContext.Element

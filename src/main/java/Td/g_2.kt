package Td

/** kotlin.coroutines.ContinuationInterceptor under its shrunk name. */
typealias g_2 = kotlin.coroutines.ContinuationInterceptor

package app.flow

import kotlinx.coroutines.flow.SharedFlow

/** kotlinx.coroutines' SharedFlow under the name the flow helpers use. */
typealias HotFlow = SharedFlow<Any?>

package app.core.events

// Stand-in for a navigation composable no file of the first commit holds (DispatchFunction kind 21,
// which nothing starts); what it drew is not known, so it draws nothing.

import androidx.compose.runtime.Composer

@Suppress("FunctionName", "UnusedReceiverParameter")
fun NavBuilder.Navigation(changed: Int, composer: Composer) = Unit

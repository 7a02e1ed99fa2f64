package plugin

/** One step of a preview's setup: takes a value, gives the next. */
typealias PluginSetupCoroutine = (Any?) -> Any?

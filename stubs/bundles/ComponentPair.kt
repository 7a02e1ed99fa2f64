package bundles

/** Stand-in for the two parts a datatransport factory is built from. */
class ComponentPair(val first: Any?, val second: Any?)

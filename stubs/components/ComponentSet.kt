package components

/** Stand-in for the seven parts a datatransport runtime is built from. */
class ComponentSet(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?, val seventh: Any?)

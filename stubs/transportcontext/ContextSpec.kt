package transportcontext

/** Stand-in for datatransport's transport context: a backend name. */
class ContextSpec(val backendName: String)

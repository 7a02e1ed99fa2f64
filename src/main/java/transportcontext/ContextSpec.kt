package transportcontext

/** datatransport's transport context. */
typealias ContextSpec = com.google.android.datatransport.runtime.TransportContext

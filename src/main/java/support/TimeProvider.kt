package support

/** datatransport's clock. */
typealias TimeProvider = com.google.android.datatransport.runtime.time.Clock

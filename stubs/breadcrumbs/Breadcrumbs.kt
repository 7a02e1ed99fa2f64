package breadcrumbs

import android.os.Bundle
import crashes.BreadcrumbReceiver

/** Stand-in for Crashlytics' breadcrumb source: takes the receiver of analytics events. */
interface EventReceiverRegistrar {
    fun register(receiver: BreadcrumbReceiver?)
}

/** Stand-in for Crashlytics' analytics event receiver. */
interface EventSink {
    fun onEvent(name: String?, parameters: Bundle)
}

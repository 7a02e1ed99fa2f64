package transportruntime

import providerrefs.ComponentRef
import support.TimeProvider
import transportcontext.ContextSpec

/** Stand-in for datatransport's scheduler parts under the names AppEventHandler's library-copy branch uses (their constructors differ from the served transport-runtime's). */
class SchedulerComponent

/** Stand-in for datatransport's transport factory of a context. */
class TransportFactoryImpl(val context: ContextSpec, val clock: TimeProvider)

/** Stand-in for datatransport's runtime: its parts as built. */
class TransportRuntimeImpl(
    val eventClock: ComponentRef,
    val uptimeClock: ComponentRef,
    val scheduler: ComponentRef,
    val uploader: ComponentRef,
    val initializer: SchedulerComponent,
    val workScheduler: SchedulerComponent,
    val timeProvider: TimeProvider,
)

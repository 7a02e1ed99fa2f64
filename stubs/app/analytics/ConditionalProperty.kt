package app.analytics

// Stand-in for Firebase measurement's conditional user property (obfuscated): a user property
// of [appId] set once [triggerEventName] is logged, with the events logged when it is set, times
// out or expires.

class ConditionalProperty(
    @JvmField val appId: String?,
    @JvmField val origin: String,
    @JvmField val attribute: UserAttribute,
    @JvmField val creationTimestamp: Long,
    @JvmField val active: Boolean,
    @JvmField val triggerEventName: String?,
    @JvmField val triggeredEvent: MeasurementEvent?,
    @JvmField val triggerTimeout: Long,
    @JvmField val timedOutEvent: MeasurementEvent?,
    @JvmField val timeToLive: Long,
    @JvmField val expiredEvent: MeasurementEvent?,
)

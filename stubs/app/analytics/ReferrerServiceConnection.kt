package app.analytics

// Stand-in for Firebase measurement's Play install-referrer connection (obfuscated): the
// [packageName] asked about, for the measurement app of its [fetcher].

class ReferrerServiceConnection(@JvmField val fetcher: Fetcher, @JvmField val packageName: String) {
    /** What asks for the install referrer. */
    class Fetcher(@JvmField val app: MeasurementApp)
}

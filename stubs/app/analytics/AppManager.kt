package app.analytics

// Stand-in for Firebase measurement's service-side manager (obfuscated): the apps it knows, their
// stored consent, the current screen and the store, all used from its worker thread.

class AppManager(@JvmField val client: MeasurementApp) {
    /** Components made for this manager, and how many of them have started. */
    @JvmField var componentCount = 0
    @JvmField var initializedCount = 0
    @JvmField val database = Database()
    @JvmField var screenId: String? = null
    @JvmField var screen: ScreenInfo? = null

    private var started = false
    private val log = MeasurementLog()
    private val worker = Worker()
    private val consents = HashMap<String, ConsentSettings>()
    private val apps = HashMap<String, AppRecord>()

    fun start() {
        started = true
    }

    fun ensureReady() {
        if (!started) throw IllegalStateException("Measurement manager is not started")
    }

    /** Every component made for this manager has started. */
    fun verifyState() {
        if (initializedCount != componentCount) throw IllegalStateException("Not all components initialized")
    }

    fun logger(): MeasurementLog = log

    fun worker(): Worker = worker

    /** The consent stored for [packageName]; none stored reads as [ConsentSettings.DEFAULT]. */
    fun getConsent(packageName: String): ConsentSettings = synchronized(consents) {
        consents[packageName] ?: ConsentSettings.DEFAULT
    }

    fun storeConsent(packageName: String, consent: ConsentSettings) {
        synchronized(consents) { consents[packageName] = consent }
    }

    fun getOrCreateApp(info: AppInfo): AppRecord = synchronized(apps) {
        val packageName = info.packageName!!
        apps.getOrPut(packageName) { AppRecord(packageName) }.also { it.info = info }
    }

    /** Takes the app's metadata again: without analytics-storage consent its instance id is dropped. */
    fun processAppInfo(info: AppInfo) {
        val record = getOrCreateApp(info)
        if (!getConsent(record.packageName).isGranted(ConsentType.ANALYTICS_STORAGE)) record.resetInstanceId()
    }

    /** Records the app's metadata as the latest it sent. */
    fun submitAppInfo(info: AppInfo) {
        getOrCreateApp(info)
    }

    companion object {
        @JvmStatic
        fun requireInitialized(database: Database?) {
            if (database == null) throw IllegalStateException("Component not created")
        }
    }
}

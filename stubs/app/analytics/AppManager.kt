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

    /** Tasks waiting for the worker, run by [flushPendingTasks]. */
    var pendingTasks: MutableList<Runnable>? = null

    fun checkInitialized() = ensureReady()

    fun getScheduler(): Worker = worker

    /** Runs the waiting tasks in order and empties the list. */
    fun flushPendingTasks() {
        val tasks = pendingTasks ?: return
        pendingTasks = null
        for (task in tasks) task.run()
    }

    /** The metadata last sent by the app [appId], if it sent any. */
    fun findAppInfo(appId: String?): AppInfo? = synchronized(apps) { apps[appId]?.info }

    fun storeConditionalProperty(property: ConditionalProperty, info: AppInfo) {
        val appId = property.appId ?: return
        synchronized(database) {
            database.conditionalProperties.removeAll { it.appId == appId && it.name == property.attribute.name }
            database.conditionalProperties.add(Database.Property(appId, property.origin, property.attribute.name ?: "", property.attribute.getValue()))
        }
    }

    fun removeConditionalProperty(property: ConditionalProperty, info: AppInfo) {
        synchronized(database) {
            database.conditionalProperties.removeAll { it.appId == property.appId && it.name == property.attribute.name }
        }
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

package settings

/** Stand-in for Crashlytics' fetched settings. */
class AppSettings

/** Stand-in for Crashlytics' settings controller. */
class SettingsProvider(val settings: AppSettings? = null)

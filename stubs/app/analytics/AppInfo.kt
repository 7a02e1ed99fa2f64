package app.analytics

// Stand-in for Firebase measurement's app metadata (obfuscated): which app a call is for and the
// consent it sent.

class AppInfo(@JvmField val packageName: String?, @JvmField val consentString: String?)

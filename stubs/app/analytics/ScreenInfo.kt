package app.analytics

// Stand-in for Firebase measurement's screen record (obfuscated): the screen shown, by id, class
// and name.

class ScreenInfo(@JvmField val screenId: Long, @JvmField val screenClass: String?, @JvmField val screenName: String?)

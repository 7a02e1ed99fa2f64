package app.analytics

// Stand-in for Firebase measurement's service side (obfuscated): the calls it takes run on its
// [manager].

class ServiceContext(@JvmField val manager: AppManager)

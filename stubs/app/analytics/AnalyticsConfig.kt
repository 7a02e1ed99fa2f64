package app.analytics

// Stand-in for a Firebase measurement internal (obfuscated): the measurement settings a
// component reads; nothing of it is called.

interface AnalyticsConfig

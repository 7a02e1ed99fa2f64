package app.analytics

// Stand-in for Firebase measurement's service connection (obfuscated): the [client] it connects.

class MeasurementServiceConnection(@JvmField val client: MeasurementServiceClient)

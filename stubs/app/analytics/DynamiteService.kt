package app.analytics

// Stand-in for Firebase measurement's in-process service (AppMeasurementDynamiteService, whose
// measurement app field is private): the measurement app [e] it serves.

class DynamiteService(@JvmField val e: MeasurementApp)

package app.service

// Stand-in for Firebase measurement's service listener (obfuscated): it belongs to one
// measurement [service].

import app.analytics.MeasurementService

class ServiceObserver(val service: MeasurementService)

package app.timeline.viewmodel

/** A screen that shows one timeline item (its details). */
interface TimelineCallbackRunner

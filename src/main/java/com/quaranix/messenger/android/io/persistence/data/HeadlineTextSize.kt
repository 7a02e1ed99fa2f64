package com.quaranix.messenger.android.io.persistence.data

/**
 * The text size of a headline widget. Its constants are in no file of the app (the headline
 * widget's settings, layout and seed carry only its text), so none is listed.
 */
enum class HeadlineTextSize

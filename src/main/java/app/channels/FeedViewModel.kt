package app.channels

import androidx.lifecycle.ViewModel

/** The view model of a feed's stats row (FeedStatsBinding: likes, reposts, replies, count). */
open class FeedViewModel : ViewModel()

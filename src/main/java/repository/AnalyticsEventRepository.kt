package repository

import javax.inject.Inject

/** The analytics events of the feeds (given to FeedsViewModel). */
class AnalyticsEventRepository @Inject constructor()

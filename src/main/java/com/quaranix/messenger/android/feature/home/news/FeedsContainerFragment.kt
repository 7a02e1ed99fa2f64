package com.quaranix.messenger.android.feature.home.news

/** The feeds tab: the fragment that holds the feed pages (named InsertionAdapter in the code). */
typealias FeedsContainerFragment = InsertionAdapter

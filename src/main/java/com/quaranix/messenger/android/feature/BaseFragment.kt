package com.quaranix.messenger.android.feature

/** The app's fragment base, base.BaseFragment, under this package name too. */
typealias BaseFragment = base.BaseFragment

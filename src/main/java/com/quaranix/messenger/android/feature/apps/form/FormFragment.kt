package com.quaranix.messenger.android.feature.apps.form

/** A page's form app. */
typealias FormFragment = FormAppFragment

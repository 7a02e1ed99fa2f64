package com.quaranix.messenger.android.feature.photo

import androidx.appcompat.app.ActionBar

/** The bar shows no title of its own: the photo screen writes the page count on its toolbar. */
fun ActionBar.K() = setDisplayShowTitleEnabled(false)

package com.quaranix.messenger.android.io.persistence.data

/** An event as the screens show it: a row of the `event` table. */
typealias Event = app.data.model.EventEntity

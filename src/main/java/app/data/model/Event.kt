package app.data.model

/** An event of the user's calendar (a row of `event`). */
typealias Event = EventEntity

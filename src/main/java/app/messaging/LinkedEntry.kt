package app.messaging

/** One value of a "name{a, b}" listing, the same as [text.ValueNode]. */
typealias LinkedEntry = text.ValueNode

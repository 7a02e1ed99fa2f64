package yc

/** ktor's EventDefinition (an event of the client's monitor) under its shrunk name. */
typealias a_2<T> = io.ktor.events.EventDefinition<T>

package app.data.model

/** A time tracking row, as the record blocks of the DAO name it. */
typealias RecordEntry = TimeTracking

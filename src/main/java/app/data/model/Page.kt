package app.data.model

/** The `newColleagues` row as NewsDao's tasks name it. */
typealias Page = NewColleague

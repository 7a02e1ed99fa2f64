package app.data.model

/** A row of `newColleagues`. */
typealias NewColleagueEntity = NewColleague

package app.data.model

/** A row of `newColleagues` ([user]) with the colleague's contact, where it has been synced. */
data class NewColleagueEntity(val user: NewColleague, val contact: ContactEntity?)

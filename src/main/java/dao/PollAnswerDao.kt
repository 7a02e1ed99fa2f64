package dao

/** The PollAnswerDao of the databases (generated code in app.store). */
typealias PollAnswerDao = app.store.PollAnswerDao

/** The Room implementation of PollAnswerDao: the generated code is app.store.PollAnswerDao itself. */
typealias PollAnswerDao_Impl = app.store.PollAnswerDao

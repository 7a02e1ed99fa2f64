package app.messaging

/** The Room adapters of the work-progress DAO, as the store builds them. */
typealias InsertionAdapter = app.store.InsertionAdapter

typealias DeletionAdapter = app.store.DeletionAdapter

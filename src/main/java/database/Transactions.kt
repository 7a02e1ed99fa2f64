package database

/** Room's Transactor: a pooled connection that runs transactions. */
typealias TransactionRunner = androidx.room.Transactor

typealias TransactionMode = androidx.room.Transactor.SQLiteTransactionType

/*
 * Short names in this package for the androidx.sqlite statement and connection types.
 */
package storage

typealias BoundStatement = androidx.sqlite.SQLiteStatement
typealias DbConnection = androidx.sqlite.SQLiteConnection

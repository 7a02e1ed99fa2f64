/*
 * Shorter name in this package for androidx.sqlite's SupportSQLiteDatabase, the open database.
 */
package database

typealias DatabaseHandle = androidx.sqlite.db.SupportSQLiteDatabase

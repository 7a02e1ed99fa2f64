package database

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The settings an SQLite open helper is made from (name, callback, no-backup directory). */
typealias Configuration = SupportSQLiteOpenHelper.Configuration

/** Makes an SQLite open helper from its configuration. */
typealias ConfigurationFactory = SupportSQLiteOpenHelper.Factory

/** An SQLite open helper. */
typealias OpenHelper = SupportSQLiteOpenHelper

package sqlite

/** sqlite-framework's FrameworkSQLiteOpenHelper (internal there): the build's one copy. */
typealias OpenHelperDelegate = framework.FrameworkOpenHelper

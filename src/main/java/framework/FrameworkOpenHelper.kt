package framework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The platform's SQLite open helper (sqlite-framework's FrameworkSQLiteOpenHelper, whose class is
 * internal) for one database: the helper itself is made on first use by app.paging.SwitchingAction
 * kind 19 (in the no-backup folder when [useNoBackupDirectory] and the database is named).
 */
class FrameworkOpenHelper(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLoss: Boolean,
) : SupportSQLiteOpenHelper {

    /** Write-ahead logging as last asked for, kept for a helper not made yet. */
    var writeAheadLoggingEnabled = false
        private set

    private val delegate = lazy { app.paging.SwitchingAction(this, 19).invoke() as SupportSQLiteOpenHelper }

    override val databaseName: String? get() = name

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (delegate.isInitialized()) delegate.value.setWriteAheadLoggingEnabled(enabled)
        writeAheadLoggingEnabled = enabled
    }

    override val writableDatabase: SupportSQLiteDatabase get() = delegate.value.writableDatabase

    override val readableDatabase: SupportSQLiteDatabase get() = delegate.value.readableDatabase

    override fun close() {
        if (delegate.isInitialized()) delegate.value.close()
    }
}

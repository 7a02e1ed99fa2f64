package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import holders.ReferenceHolder

/**
 * sqlite-framework's FrameworkSQLiteOpenHelper.OpenHelper (internal there) for the database at
 * [path] (a name or an absolute path): the platform helper sqlite-framework's factory makes.
 * [holder] is the reference holder the real one keeps its opened database in; here the factory's
 * helper keeps its own.
 */
class DatabaseOpenHelper(
    context: Context,
    path: String?,
    val holder: ReferenceHolder,
    callback: SupportSQLiteOpenHelper.Callback,
    allowDataLoss: Boolean,
) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration.builder(context).name(path).callback(callback)
        .allowDataLossOnRecovery(allowDataLoss).build(),
)

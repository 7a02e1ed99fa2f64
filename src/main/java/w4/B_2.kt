package w4

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

/**
 * Room's RoomDatabase under the short member names the generated database classes use:
 * d = clearAllTables, e = createAutoMigrations, f = createInvalidationTracker,
 * g = createOpenDelegate, n = getRequiredAutoMigrationSpecClasses,
 * p = getRequiredTypeConverterClasses, a/b = the two checks that precede a blocking clear.
 */
abstract class B_2 : RoomDatabase() {

    abstract fun d()

    abstract fun e(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any>

    abstract fun f(): m_2

    abstract fun g(): M2.f_2

    abstract fun n(): Set<KClass<*>>

    abstract fun p(): LinkedHashMap<KClass<*>, List<KClass<*>>>

    fun a() = assertNotMainThread()

    fun b() = assertNotSuspendingTransaction()

    /** Deletes every row of the given tables, as clearAllTables does for the whole schema. */
    internal fun clearTables(hasForeignKeys: Boolean, tableNames: Array<String>) =
        performClear(hasForeignKeys, *tableNames)

    /** Sets up change tracking on a newly opened connection (called by the open delegate). */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun clearAllTables() = d()

    @Suppress("UNCHECKED_CAST")
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = e(LinkedHashMap<KClass<*>, Any>(autoMigrationSpecs)) as List<Migration>

    override fun createInvalidationTracker(): InvalidationTracker = f()

    override fun createOpenDelegate(): RoomOpenDelegateMarker = g()

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        n() as Set<KClass<out AutoMigrationSpec>>

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = p()
}

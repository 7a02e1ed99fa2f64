/*
 * Runs a property query against the manager's database with three string arguments, returned from
 * call so it can be run as a task. Each mode first calls ensureReady, then requireInitialized on
 * the database, before any query runs.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class PropertyQueryTask implements Callable {

    public final ServiceContext owner;
    public final int mode;
    public final String arg1, arg2, arg3;

    public PropertyQueryTask(ServiceContext owner, String arg1, String arg2, String arg3, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object call() {
        // Modes 0 and 1 run queryProperties with identical arguments, and mode 2 and every other
        // mode run queryPropertyRecords, so only whether mode is below 2 changes the result.
        switch (mode) {
            case 0: {
                AppManager m = owner.manager;

                m.ensureReady();

                // The database is read only after ensureReady, then checked with
                // requireInitialized before the query.
                Database db = m.database;
                AppManager.requireInitialized(db);

                String second = this.arg2, third = this.arg3;

                return db.queryProperties(this.arg1, second, third);
            }
            case 1:
            {
                AppManager m = owner.manager;

                m.ensureReady();

                Database db = m.database;
                AppManager.requireInitialized(db);

                String second = this.arg2, third = this.arg3;

                return db.queryProperties(this.arg1, second, third);
            }
            case 2:
            {
                AppManager m = this.owner.manager;
                m.ensureReady();

                Database db = m.database;
                AppManager.requireInitialized(db);

                String second = this.arg2, third = this.arg3;

                return db.queryPropertyRecords(this.arg1, second, third);
            }
            default:
            {
                AppManager m = this.owner.manager;
                m.ensureReady();

                Database db = m.database;
                AppManager.requireInitialized(db);

                String second = this.arg2, third = this.arg3;

                return db.queryPropertyRecords(this.arg1, second, third);
            }
        }
    }
}

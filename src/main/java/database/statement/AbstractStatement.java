/*
 * Base for statements over a connection and one SQL string, with a closed flag checked by
 * checkNotClosed.
 */
package database.statement;

import J4.a_2;

import app.helpers.d_2;

public abstract class AbstractStatement implements I4.c_2 {
    public final a_2 connection;
    public final String sql;
    public boolean closed;

    public AbstractStatement(a_2 connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            d_2.x(21, "statement is closed");
            // Reached only if d_2.x returns; throwing null raises a NullPointerException.
            throw null;
        }
    }
}

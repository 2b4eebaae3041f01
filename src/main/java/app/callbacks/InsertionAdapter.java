package app.callbacks;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * WorkManager's Room insertion adapter of a DAO: remembers the database it writes to and the
 * DAO's entity kind.
 */
public class InsertionAdapter {

    public final WorkDatabase_Impl database;
    public final int kind;

    public InsertionAdapter(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}

/*
 * Holds no state: the constructor keeps neither the database nor the kind it is given.
 */
package app.callbacks;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * WorkManager's Room insertion adapter of a DAO, built with the database it writes to and the
 * DAO's entity kind.
 */
public class InsertionAdapter {

    public InsertionAdapter(WorkDatabase_Impl database, int kind) {
    }
}

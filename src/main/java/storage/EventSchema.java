/*
 * Opens the named database at the version passed in. SQLiteOpenHelper calls onCreate for a new
 * file and onUpgrade when the stored version is lower, and both leave the database as it is.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * datatransport's SchemaManager: the event store's database at its schema version.
 */
public class EventSchema extends SQLiteOpenHelper {

    public static final int SCHEMA_VERSION = 5;

    public EventSchema(int schemaVersion, Context context, String databaseName) {
        super(context, databaseName, null, schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

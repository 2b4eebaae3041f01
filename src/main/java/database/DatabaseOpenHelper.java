/*
 * SQLiteOpenHelper for labels.db at schema version 1. Creation makes the table, and any version
 * bump drops and recreates it.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the labels database: one table labels(LangId, Id, LabelName, LabelId) holding the
 * translated texts of the chosen language.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context) {
        super(context, "labels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four columns have TEXT affinity, so numbers inserted into them are stored as text.
        db.execSQL("CREATE TABLE labels (LangId TEXT, Id TEXT, LabelName TEXT, LabelId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored translation.
        db.execSQL("DROP TABLE IF EXISTS labels");
        onCreate(db);
    }
}

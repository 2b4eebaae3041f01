/*
 * Lazily built singleton whose insertAll replaces the labels table in one transaction. clearAll
 * does not use the singleton; it opens its own helper and connection.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import database.DatabaseOpenHelper;
import models.LanguageItem;

/**
 * The app's one handle on the labels database. Callers open {@link #database} writable from
 * {@link #openHelper}, call {@link #insertAll} and close it.
 */
public final class DatabaseHelper {

    public static DatabaseHelper instance;

    public DatabaseOpenHelper openHelper;
    public SQLiteDatabase database;

    public DatabaseHelper(int kind, boolean unused) {
    }

    /** Returns the shared helper, making it on first use. */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            DatabaseHelper helper = new DatabaseHelper(11, false);
            // Only the open helper is made here; database stays null until a caller sets it, and
            // insertAll before that throws NullPointerException.
            helper.openHelper = new DatabaseOpenHelper(context);
            // The first context passed in stays inside the helper for the life of the process, and
            // later calls ignore their context.
            instance = helper;
        }
        return instance;
    }

    /** Replaces the stored labels with the given translations (LanguageItem rows). */
    public void insertAll(ArrayList labels) {
        // The delete and all the inserts share one transaction, so a failure part-way through
        // leaves the old labels in place.
        database.beginTransaction();
        try {
            database.delete("labels", null, null);
            for (Object o : labels) {
                // Every element must be a LanguageItem; otherwise the cast throws and the
                // transaction rolls back.
                LanguageItem label = (LanguageItem) o;
                ContentValues values = new ContentValues();
                values.put("LangId", label.langId);
                values.put("Id", label.id);
                values.put("LabelName", label.labelName);
                values.put("LabelId", label.labelId);
                // insert returns -1 on a constraint error instead of throwing, so that row is
                // skipped and the rest are still committed.
                database.insert("labels", null, values);
            }
            // Marked successful only after every row is written; if an exception escapes,
            // endTransaction in finally rolls the work back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Removes every stored label. */
    public static void clearAll(Context context) {
        // Opens a new connection on every call and closes it afterwards.
        SQLiteDatabase db = new DatabaseOpenHelper(context).getWritableDatabase();
        db.delete("labels", null, null);
        db.close();
    }
}

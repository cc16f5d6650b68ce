/*
 * A ContentProvider over one SQLite table. Every operation goes to the history table whatever Uri
 * it receives, and selection, arguments and sort order pass straight through to SQLiteDatabase.
 * HistoryDbHelper creates the table on first open and rebuilds it when the version changes.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.History_Package;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.History_Package.HistoryContract.HistoryEntry;

/**
 * Keeps the editors' history rows (a name and a card snapshot) in one SQLite table.
 */
public class HistoryProvider extends ContentProvider {

    private HistoryDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened, and created if absent, on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new HistoryDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.getReadableDatabase().query(HistoryEntry.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Always the directory type, vnd.android.cursor.dir/ followed by the authority and
        // .history, since every Uri maps to the whole table.
        return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + HistoryContract.CONTENT_AUTHORITY + "." + HistoryContract.PATH_HISTORY;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted, so the returned Uri
        // then ends in -1.
        long id = dbHelper.getWritableDatabase().insert(HistoryEntry.TABLE_NAME, null, values);
        return ContentUris.withAppendedId(HistoryEntry.CONTENT_URI, id);
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().delete(HistoryEntry.TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(HistoryEntry.TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * history.db with the single history table.
     */
    static class HistoryDbHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "history.db";
        private static final int DATABASE_VERSION = 1;

        HistoryDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
            db.execSQL("CREATE TABLE " + HistoryEntry.TABLE_NAME + " ("
                    + HistoryEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + HistoryEntry.COLUMN_NAME + " TEXT, "
                    + HistoryEntry.COLUMN_PHOTO + " BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising DATABASE_VERSION drops the table, with every stored name and snapshot,
            // before recreating it empty.
            db.execSQL("DROP TABLE IF EXISTS " + HistoryEntry.TABLE_NAME);
            onCreate(db);
        }
    }
}

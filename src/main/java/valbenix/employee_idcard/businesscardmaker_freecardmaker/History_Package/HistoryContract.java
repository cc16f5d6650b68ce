package valbenix.employee_idcard.businesscardmaker_freecardmaker.History_Package;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the history provider: its authority, the "history" path and the table's columns.
 */
public final class HistoryContract {

    public static final String CONTENT_AUTHORITY = "valbenix.employee_idcard.businesscardmaker_freecardmaker";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH_HISTORY = "history";

    private HistoryContract() {
    }

    public static final class HistoryEntry implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, PATH_HISTORY);

        public static final String TABLE_NAME = "history";
        public static final String COLUMN_NAME = "name";
        // A JPEG or PNG snapshot of the card, as bytes.
        public static final String COLUMN_PHOTO = "photo";
    }
}

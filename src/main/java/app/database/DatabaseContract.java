package app.database;

import android.provider.BaseColumns;

/**
 * Exposes _ID from BaseColumns for the table definitions.
 */
public class DatabaseContract implements BaseColumns {

    // Passed as the nullColumnHack when inserting rows
    public static final String NULL_COLUMN_HACK = null;
}

/*
 * Opens the local SQLite database through one shared SQLiteOpenHelper that getInstance creates on
 * first use and returns on later calls. The framework runs onCreate to build the notifications and
 * favorite tables. When the stored version differs from DATABASE_VERS, it runs onUpgrade or
 * onDowngrade, and both drop the two tables and rebuild them, so all stored rows are lost.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes existing installs run onUpgrade, which empties both tables.
     */
    private static final int DATABASE_VERS = 1;
    private static final String DATABASE_NAME = "mydb.db";
    private static DatabaseHelper instance = null;

    private DatabaseHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERS);
    }

    /**
     * Only the first call's context builds the helper; contexts passed on later calls are ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Creates the notifications and favorite tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE_NOTIFICATIONS = "CREATE TABLE notifications ("
                + DatabaseContract._ID + " INTEGER PRIMARY KEY,not_title TEXT,"
                + "not_message TEXT,"
                + "content_url TEXT,"
                + "not_status TEXT )";
        db.execSQL(CREATE_TABLE_NOTIFICATIONS);
        String CREATE_TABLE_FAVORITE = "CREATE TABLE favorite ("
                + DatabaseContract._ID + " INTEGER PRIMARY KEY,post_details TEXT )";
        db.execSQL(CREATE_TABLE_FAVORITE);
    }

    /*
    Downgrades are handled the same way as upgrades
     */
    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    /*
    Drops both tables and creates them again
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newversion) {
        db.execSQL("DROP TABLE IF EXISTS notifications");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        // Rebuilds the same two tables after the drops, so the schema ends up empty but intact.
        onCreate(db);
    }
}

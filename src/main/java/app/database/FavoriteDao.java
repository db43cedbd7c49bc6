/*
 * Stores and reads favorite posts in the favorite table, where each row has an id and a
 * post_details text. The constructor takes a writable handle from the shared DatabaseHelper, and
 * every method runs on that handle. getFavorites turns its query cursor into FavoriteItem objects
 * through readFavorites, which also closes the cursor.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.favorite.FavoriteItem;

import java.util.ArrayList;

public class FavoriteDao {
    private SQLiteDatabase database;

    public FavoriteDao(Context context) {
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Reads all favorites from the cursor and closes it.
     */
    private ArrayList<FavoriteItem> readFavorites(Cursor cur) {
        ArrayList<FavoriteItem> favorites = new ArrayList<>();
        FavoriteItem favoriteItem;
        int index;
        String postDetails;
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    // Columns are looked up by name, so a column missing from the query throws
                    // instead of reading the wrong field.
                    index = cur.getInt(cur.getColumnIndexOrThrow(DatabaseContract._ID));
                    postDetails = cur.getString(cur.getColumnIndexOrThrow("post_details"));
                    favoriteItem = new FavoriteItem(index, postDetails);
                    favorites.add(favoriteItem);

                } while (cur.moveToNext());
            }
            cur.close();
        }
        return favorites;
    }

    public void clearAll() {
        // A null where clause deletes every row in the table.
        database.delete("favorite", null, null);
    }

    /*
    Deletes the favorites with the given details.
     */
    public void removeFavorite(String postDetails) {
        // Matches on exact text, so every row holding these details is removed, not just one.
        String selectionClause = "post_details=?";
        String[] selectionArgs = {postDetails};
        database.delete("favorite", selectionClause, selectionArgs);
    }

    /*
    Returns all favorites, newest first.
     */
    public ArrayList<FavoriteItem> getFavorites() {
        String resultColumn[] = {DatabaseContract._ID, "post_details"};
        Cursor cursor = database.query("favorite", resultColumn,
                null, null, null, null, DatabaseContract._ID + " DESC");

        return readFavorites(cursor);
    }

    /*
    Inserts a favorite and returns its row id.
     */
    public int addFavorite(String postDetails) {
        ContentValues mValues = new ContentValues();
        mValues.put("post_details", postDetails);
        long mRowId = database.insert("favorite", DatabaseContract.NULL_COLUMN_HACK, mValues);

        // A failed insert returns -1, and the cast keeps it as -1.
        return (int) mRowId;
    }
}

/*
 * Stores push notifications in the notifications table of the shared database and reads them back
 * as NotificationItem objects. Both readers go through one query helper that maps each row. insert
 * adds a row as unread, markAsRead sets a row's status either way, and clearAll empties the table.
 * Each instance takes the writable database from the DatabaseHelper singleton in its constructor,
 * so several short-lived instances all work on one database.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.notification.NotificationItem;

import java.util.ArrayList;

/**
 * Reads and writes the notifications table; not_status holds "unread" or "read".
 */
public class NotificationRepository {
    private static final String UNREAD = "unread";
    private static final String READ = "read";
    private SQLiteDatabase database;

    public NotificationRepository(Context context) {
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Rows come back highest id first, and a null selection returns every row. Only the exact
     * status "unread" gives an unread item, so "read", any other text or null all give a read
     * item. The cursor is closed before the list is returned.
     */
    private ArrayList<NotificationItem> query(String selection, String[] selectionArgs) {
        ArrayList<NotificationItem> notifications = new ArrayList<>();
        Cursor cur = database.query("notifications", null, selection, selectionArgs,
                null, null, DatabaseContract._ID + " DESC");
        while (cur.moveToNext()) {
            notifications.add(new NotificationItem(
                    cur.getInt(cur.getColumnIndexOrThrow(DatabaseContract._ID)),
                    cur.getString(cur.getColumnIndexOrThrow("not_title")),
                    cur.getString(cur.getColumnIndexOrThrow("not_message")),
                    cur.getString(cur.getColumnIndexOrThrow("content_url")),
                    UNREAD.equals(cur.getString(cur.getColumnIndexOrThrow("not_status")))));
        }
        cur.close();
        return notifications;
    }

    /*
    Returns all notifications, newest first.
     */
    public ArrayList<NotificationItem> getAll() {
        return query(null, null);
    }

    public ArrayList<NotificationItem> getUnread() {
        // The status is passed as a bound argument, so only rows whose status is exactly "unread"
        // match.
        return query("not_status=?", new String[] {UNREAD});
    }

    /*
    Stores a notification as unread and returns its row id.
     */
    public int insert(String title, String message, String url) {
        ContentValues values = new ContentValues();
        values.put("not_title", title);
        values.put("not_message", message);
        values.put("content_url", url);
        values.put("not_status", UNREAD);
        // SQLiteDatabase.insert returns the new row id as a long, or -1 on error, and the cast
        // keeps that -1. The push service uses the result as both the notification id and the
        // PendingIntent request code.
        return (int) database.insert("notifications", DatabaseContract.NULL_COLUMN_HACK, values);
    }

    /**
     * Passing false puts the row back to unread. An id that matches no row updates nothing.
     */
    public void markAsRead(int id, boolean read) {
        ContentValues values = new ContentValues();
        values.put("not_status", read ? READ : UNREAD);
        database.update("notifications", values, DatabaseContract._ID + "=?",
                new String[] {String.valueOf(id)});
    }

    public void clearAll() {
        // A null where clause deletes every row.
        database.delete("notifications", null, null);
    }
}

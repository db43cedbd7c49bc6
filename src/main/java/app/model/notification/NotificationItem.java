/*
 * Holds one stored notification as the repository builds it from a row. There are no setters, so
 * an item never changes after it is built. It reflects the row only as it was when read.
 */
package app.model.notification;

/**
 * A stored notification; its message is the sub title of its row in the list.
 */
public class NotificationItem {

    private int id;
    private String title;
    private String message;
    private String url;
    /**
     * True only when the row's status was exactly "unread". The notification list shows these rows
     * in bold.
     */
    private boolean unread;

    public NotificationItem(int id, String title, String message, String url, boolean unread) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.url = url;
        this.unread = unread;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSubTitle() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUnread() {
        return unread;
    }
}

/*
 * Robolectric tests of the push notification path. A push goes into PushMessagingService and is
 * then checked in the database, on the home screen's badge, in the posted system notifications, in
 * the list and details screens, and in the web page that the read button opens. Each test resets
 * shared state first, so rows and posted notifications from one test don't reach the next.
 */
package com.book.fzsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.database.NotificationRepository;

import com.book.fzsecurity.activity.CustomUrlActivity;
import com.book.fzsecurity.activity.MainActivity;
import com.book.fzsecurity.activity.NotificationDetailsActivity;
import com.book.fzsecurity.activity.NotificationListActivity;
import com.book.fzsecurity.service.PushMessagingService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        Ui.reset();
    }

    /** A push as the push client delivers it to the app's service. */
    private void push(String title, String message, String url) {
        // FirebaseMessagingService builds its RemoteMessage data from the extras of an intent with
        // this action, so each extra becomes one data entry.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", title).putExtra("message", message).putExtra("url", url);
        // The service is created and sent one start command with flags 0 and start id 1. The
        // messaging library passes that intent to onMessageReceived.
        Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
        Ui.idle();
    }

    private List<Notification> posted() {
        // Returns every notification currently posted through the system manager, as Robolectric's
        // shadow records them.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushIsStoredCountedOnTheBellAndPosted() {
        MainActivity home = Ui.start(MainActivity.class, new Intent(app, MainActivity.class));
        TextView badge = home.findViewById(R.id.notificationCount);
        // With no stored rows the badge is invisible rather than gone, so it keeps its space on
        // the bell.
        assertEquals(View.INVISIBLE, badge.getVisibility());

        push("Новое", "Текст", "https://example.org/a");
        // The service's "new_notification" broadcast reaches the open home screen, which shows the
        // count of one unread row.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // getAll lists the newest row first, and a fresh push is stored unread.
        assertTrue(new NotificationRepository(app).getAll().get(0).isUnread());

        assertEquals(1, posted().size());
        // The saved intent is the one the service wrapped in the PendingIntent, so its extras can
        // be checked directly.
        Intent opens = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://example.org/a", opens.getStringExtra("url"));
        assertTrue(opens.getBooleanExtra("from_push", false));

        // From the push, back leads to a fresh home screen
        NotificationDetailsActivity details = Ui.start(NotificationDetailsActivity.class, opens);
        Ui.pressBack(details);
        Intent fresh = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), fresh.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the new home screen replaces the task that the push
        // started instead of stacking on it.
        assertTrue((fresh.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(details.isFinishing());
    }

    @Test
    public void aPushWhileNotificationsAreOffIsDropped() {
        // Writing false under this preference key switches notifications off, so the service
        // returns before it stores or posts anything.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("perf_notification", false).commit();
        push("Новое", "Текст", "");
        assertTrue(new NotificationRepository(app).getAll().isEmpty());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void theListShowsUnreadBoldAndATapReadsIt() {
        // Two pushes give ids in order, so the later push comes first in the list.
        push("Старое", "Первое", "");
        push("Новое", "Второе", "https://example.org/b");
        NotificationListActivity list = Ui.start(NotificationListActivity.class, new Intent(app, NotificationListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_recycler);
        TextView newest = Ui.row(rows, 0).findViewById(R.id.tv_noti_title);
        assertEquals("Новое", newest.getText().toString());
        // Bold marks a row that is still unread.
        assertEquals(Typeface.BOLD, newest.getTypeface().getStyle());

        Ui.tapRow(rows, 0);
        NotificationDetailsActivity details = Ui.follow(list, NotificationDetailsActivity.class);
        assertEquals("Второе", ((TextView) details.findViewById(R.id.message)).getText().toString());
        // Opening the details marks that row read, so only the older push stays unread.
        assertEquals(1, new NotificationRepository(app).getUnread().size());
        assertEquals("Старое", new NotificationRepository(app).getUnread().get(0).getTitle());

        // Back from a details screen that the list opened just returns to the list
        Ui.pressBack(details);
        assertTrue(details.isFinishing());
        // A details screen opened without "from_push" starts nothing on back. It only finishes,
        // which returns to the list.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void deleteAllAsksFirst() {
        push("Новое", "Текст", "");
        NotificationListActivity list = Ui.start(NotificationListActivity.class, new Intent(app, NotificationListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_recycler);
        // The delete all item sits in the toolbar's menu, which shows it only while there are
        // rows.
        MenuItem deleteAll = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menus_delete_all);
        assertTrue(deleteAll.isVisible());

        shadowOf(list).clickMenuItem(R.id.menus_delete_all);
        Ui.idle();
        // Answering no to the confirmation leaves the row in place.
        Ui.answer(list, false);
        assertEquals(1, rows.getAdapter().getItemCount());

        shadowOf(list).clickMenuItem(R.id.menus_delete_all);
        Ui.idle();
        // Answering yes deletes every row in the database and empties the adapter. It also shows
        // the empty view and hides the delete all item, since nothing is left to delete.
        Ui.answer(list, true);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(new NotificationRepository(app).getAll().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataView).getVisibility());
        assertFalse(deleteAll.isVisible());
    }

    @Test
    public void theReadButtonOpensTheUrlOnlyWhenThereIsOne() {
        Intent withUrl = new Intent(app, NotificationDetailsActivity.class)
                .putExtra("title", "С адресом").putExtra("message", "Текст").putExtra("url", "https://example.org/c");
        NotificationDetailsActivity details = Ui.start(NotificationDetailsActivity.class, withUrl);
        // A non-empty url extra enables the read button. Tapping it opens the page screen with the
        // notification's title, and the page screen loads that url.
        assertTrue(details.findViewById(R.id.btn_read).isEnabled());
        Ui.tap(details, R.id.btn_read);
        CustomUrlActivity page = Ui.follow(details, CustomUrlActivity.class);
        assertEquals("С адресом", page.getSupportActionBar().getTitle());
        assertEquals("https://example.org/c", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Without a url extra the value is null, and the button stays disabled.
        Intent withoutUrl = new Intent(app, NotificationDetailsActivity.class).putExtra("title", "Без адреса");
        assertFalse(Ui.start(NotificationDetailsActivity.class, withoutUrl).findViewById(R.id.btn_read).isEnabled());
    }
}

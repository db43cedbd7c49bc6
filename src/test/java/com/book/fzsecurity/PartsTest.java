/*
 * Robolectric tests of app parts on their own, each run inside a bare AppCompatActivity built
 * fresh for that test: the favorites table and its adapter, the web pager, database upgrade and
 * downgrade, permission requests, the Navigator's item list launch and the interstitial counter of
 * AdManager.
 */
package com.book.fzsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FavoriteAdapter;
import app.adapter.WebPagerAdapter;
import app.database.DatabaseHelper;
import app.database.FavoriteDao;
import app.database.NotificationRepository;
import app.listener.ItemClickListener;
import app.model.favorite.FavoriteItem;
import app.ui.AdManager;
import app.ui.Navigator;
import app.ui.PermissionUtils;

import com.book.fzsecurity.activity.ItemListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private AppCompatActivity activity;

    @Before
    public void reset() throws Exception {
        Ui.reset();
        // A plain AppCompatActivity is enough as a host, since each test builds the views or calls
        // it needs itself.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void favoritesListNewestFirstAndAreRemovedByDetails() {
        FavoriteDao favorites = new FavoriteDao(app);
        favorites.addFavorite("a");
        favorites.addFavorite("b");
        favorites.addFavorite("b");
        favorites.addFavorite("c");
        // Removing by details deletes both "b" rows, so only "c" and "a" remain, newest first.
        favorites.removeFavorite("b");
        ArrayList<String> details = new ArrayList<>();
        for (FavoriteItem item : favorites.getFavorites()) {
            details.add(item.getDetails());
        }
        assertEquals(Arrays.asList("c", "a"), details);
        favorites.clearAll();
        assertTrue(favorites.getFavorites().isEmpty());
    }

    @Test
    public void aFavoriteRowTellsItsTapFromItsDeleteButton() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The list is copied into a new ArrayList, so the adapter gets a mutable list of its own.
        FavoriteAdapter adapter = new FavoriteAdapter(app, activity, new ArrayList<>(Arrays.asList("Первая", "Вторая")));
        final ArrayList<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                // The click reports the row index, and the clicked view's id tells a tap on the
                // row from a tap on its delete button.
                clicks.add(index + ":" + (view.getId() == R.id.btn_delete ? "delete" : "open"));
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        View second = Ui.row(list, 1);
        // Index 1 shows tag "2", so rows are numbered from 1.
        assertEquals("2", ((TextView) second.findViewById(R.id.item_tag)).getText().toString());
        second.findViewById(R.id.lyt_container).performClick();
        second.findViewById(R.id.btn_delete).performClick();
        // Both clicks report index 1, one as "open" and one as "delete".
        assertEquals(Arrays.asList("1:open", "1:delete"), clicks);
    }

    @Test
    public void theWebPagerShowsOnePagePerUrl() {
        ViewPager pager = new ViewPager(activity);
        // The pager needs a view id to save and restore its page state.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://example.org/1", "https://example.org/2",
                "https://example.org/3"));
        pager.setAdapter(new WebPagerAdapter(activity, urls));
        // Jumping to the last page without smooth scrolling makes the pager create that page and
        // the pages next to it.
        pager.setCurrentItem(2, false);
        Ui.idle();
        ArrayList<String> loaded = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            loaded.add(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            // Each page the pager created has hidden its loading view.
            assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
        }
        // The pager may keep only some pages as children, so the test checks that the current
        // page's url was loaded, not every url.
        assertTrue(loaded.contains("https://example.org/3"));
        assertEquals(3, pager.getAdapter().getCount());
    }

    private static void assertBothTablesEmpty(SQLiteDatabase database) {
        for (String table : new String[] {"favorite", "notifications"}) {
            // The table name is the assert message, so a failure names the table that still holds
            // rows. try-with-resources closes each cursor.
            try (Cursor rows = database.rawQuery("SELECT * FROM " + table, null)) {
                assertEquals(table, 0, rows.getCount());
            }
        }
    }

    @Test
    public void upgradeAndDowngradeEmptyBothTables() {
        new FavoriteDao(app).addFavorite("a");
        new NotificationRepository(app).insert("t", "m", "u");
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        SQLiteDatabase database = helper.getWritableDatabase();
        // Calling the helper's hooks on the open database runs the version change without
        // reopening it. Going from 1 to 2 must empty both tables.
        helper.onUpgrade(database, 1, 2);
        assertBothTablesEmpty(database);

        new FavoriteDao(app).addFavorite("b");
        new NotificationRepository(app).insert("t", "m", "u");
        // Rows added after the upgrade are emptied again by a downgrade from 2 to 1.
        helper.onDowngrade(database, 2, 1);
        assertBothTablesEmpty(database);
    }

    @Test
    public void permissionsAreAskedForOnlyWhenMissing() {
        // Without the permission, the call returns false and sends a request whose first
        // permission is WRITE_EXTERNAL_STORAGE.
        assertFalse(PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, 1));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the call returns true.
        assertTrue(PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, 1));

        // allGranted is true only when every result is PERMISSION_GRANTED. One denial among two
        // results makes it false.
        assertTrue(PermissionUtils.allGranted(new int[] {PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.allGranted(new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void openItemListHandsOnTheHeadingAndItsEntries() {
        ArrayList<String> entries = new ArrayList<>(Arrays.asList("x", "y"));
        // The heading index and the entries travel as the extras "index" and "item". The final
        // true finishes the calling activity.
        Navigator.getInstance().openItemList(activity, ItemListActivity.class, 5, entries, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(5, intent.getIntExtra("index", 0));
        assertEquals(entries, intent.getStringArrayListExtra("item"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInterstitialLoadsOnTheThirdCallAndShowsOnce() {
        AdManager ads = AdManager.getInstance(app);
        // Two calls are not enough: even after the main looper has run, nothing is ready to show.
        ads.maybeShowInterstitial(activity);
        ads.maybeShowInterstitial(activity);
        Ui.idle();
        assertFalse(ads.showInterstitialIfReady());
        ads.maybeShowInterstitial(activity);
        Ui.idle();
        // The third call loads an interstitial that can be shown once. A second show right after
        // finds nothing ready.
        assertTrue(ads.showInterstitialIfReady());
        assertFalse(ads.showInterstitialIfReady());
    }
}

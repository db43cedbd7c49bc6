/*
 * Home screen that shows a one-column list of content items, a notification badge, a search button
 * and ads. onCreate sets up fields, views, data and listeners in that order. Tapping an item opens
 * ItemListActivity with that item, and the notification area and search button open their screens
 * through Navigator. The unread badge is refreshed on every resume and on each local
 * "new_notification" broadcast that arrives while the screen is between onResume and onPause. Back
 * shows an exit dialog, and a confirmed "exit" result closes the task.
 */
package com.book.fzsecurity.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.database.NotificationRepository;
import app.listener.ItemClickListener;
import app.model.content.ContentItem;
import app.model.notification.NotificationItem;
import app.ui.ActivityUtils;
import app.ui.AdManager;
import app.ui.ExitHelper;
import app.ui.Navigator;

import com.book.fzsecurity.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * Set in initFields: activity is used where an Activity is needed (navigation, layout manager,
     * finishAffinity), context is the application context given to the adapter, AdManager and
     * repository.
     */
    private Activity activity;
    private Context context;

    private HomeAdapter chapterAdapter = null;
    /**
     * Item clicks index into this list by adapter position, so it must hold the same items, in the
     * same order, as the rows shown.
     */
    private ArrayList<ContentItem> chapterList;
    private RecyclerView recyclerView;
    private ImageButton searchButton;

    private RelativeLayout notificationLayout;

    private void setupListeners() {
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.getInstance().openScreen(activity, NotificationListActivity.class, false);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Navigator.getInstance().openScreen(activity, SearchActivity.class, false);
            }
        });
        chapterAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position comes from the adapter built on this list, so index 2 is the third
                // row shown.
                ContentItem model = chapterList.get(position);
                Navigator.getInstance().openItem(activity, ItemListActivity.class, model, false);
            }
        });
    }

    private void initFields() {
        activity = this;
        context = getApplicationContext();
        chapterList = new ArrayList<>();
    }

    private void initViews() {
        setContentView(R.layout.activity_main);

        notificationLayout = findViewById(R.id.notificationView);
        searchButton = findViewById(R.id.imgBtnSearch);

        recyclerView = findViewById(R.id.rvContent);
        // A grid with a span count of 1 lays items out like a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        // The adapter holds chapterList itself, so parseContents only appends to it and loadData
        // then calls notifyDataSetChanged.
        chapterAdapter = new HomeAdapter(context, activity, chapterList);
        recyclerView.setAdapter(chapterAdapter);
        setDisplayHomeAsUp(false);
        setupDrawer();
        setupMenu();
    }

    private void loadData() {
        clearErrors();

        loadContentsJson(chapterList);
        chapterAdapter.notifyDataSetChanged();

        // Show banner ad
        AdManager ads = AdManager.getInstance(context);
        AdView adView = findViewById(R.id.adsView);
        ads.loadBanner(adView);
    }

    public void refreshNotificationBadge() {

        // A new repository is made on each call, so the count is read fresh every time.
        NotificationRepository repository = new NotificationRepository(context);

        // Get notification badge view and hide it for now
        TextView notificationCount = findViewById(R.id.notificationCount);
        // Hiding first means a null or empty unread list leaves the badge hidden, while three
        // unread items show it with the text "3".
        notificationCount.setVisibility(View.INVISIBLE);

        // Get unread notifications and update UI
        ArrayList<NotificationItem> unreadNotifications = repository.getUnread();

        if (unreadNotifications != null && !unreadNotifications.isEmpty()) {
            final int unreadCount = unreadNotifications.size();
            if (unreadCount > 0) {
                // Show badge and set unread notification count
                notificationCount.setVisibility(View.VISIBLE);
                notificationCount.setText(String.valueOf(unreadCount));
            } else {
                notificationCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onButtonClickConfirm(Boolean clicked, String msg) {
        // Only the "exit" tag from the confirm dialog ends the app; finishAffinity finishes this
        // activity and the ones below it in the task that share its affinity.
        if (clicked && msg.equals("exit")) {
            this.activity.finishAffinity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; the choice made in the dialog comes back through
        // onButtonClickConfirm.
        ExitHelper.showExitDialog(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MultiDex.install(this);

        ActivityUtils.initActivity(this, getSupportFragmentManager());
        // initFields must run before initViews, because the adapter needs chapterList, context and
        // activity; loadData and setupListeners both use chapterAdapter, so they come after
        // initViews.
        initFields();
        initViews();
        loadData();
        setupListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is live only while the screen
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register to receive notification broadcasts
        IntentFilter filter = new IntentFilter("new_notification");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, filter);
        // Refresh notification badge view
        refreshNotificationBadge();

        // Show interstitial ad
        AdManager ads = AdManager.getInstance(context);
        ads.maybeShowInterstitial(activity);
    }

    /**
     * LocalBroadcastManager delivers to receivers on the main thread, so the badge view can be
     * changed directly from onReceive.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNotificationBadge();
        }
    };
}

/*
 * Lists the stored notifications from NotificationRepository and reloads them on every resume and
 * after a clear. Tapping a row marks it read and opens NotificationDetailsActivity with its title,
 * message and url. A delete-all menu item asks for confirmation, and the "delete_all_not" result
 * clears the repository and reloads. The delete item is shown only while the list has entries; its
 * visibility is set by reloadNotifications once the menu exists.
 */
package com.book.fzsecurity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotificationAdapter;
import app.database.NotificationRepository;
import app.listener.ItemClickListener;
import app.model.notification.NotificationItem;
import app.ui.AdManager;
import app.ui.ConfirmDialogFragment;

import com.book.fzsecurity.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NotificationListActivity extends BaseActivity {

    private Activity activity;
    private Context context;

    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    private MenuItem clearMenuItem;

    /**
     * The same list object is given to the adapter in initViews and refilled in place on every
     * reload.
     */
    private ArrayList<NotificationItem> notifications;
    /**
     * Created on first use in reloadNotifications; item clicks and the confirm result use it, and
     * both happen only after a reload has run.
     */
    private NotificationRepository repository;

    private void setupAds() {
        // Show banner ads
        AdManager ads = AdManager.getInstance(context);
        AdView adView = findViewById(R.id.adsView);
        ads.loadBanner(adView);
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // Mark notification as read
                repository.markAsRead(notifications.get(pos).getId(), true);

                Intent i = new Intent(context, NotificationDetailsActivity.class);
                i.putExtra("title", notifications.get(pos).getTitle());
                i.putExtra("message", notifications.get(pos).getMessage());
                i.putExtra("url", notifications.get(pos).getUrl());
                // No from_push extra is set, so back on the details screen just finishes and
                // returns here.
                startActivity(i);
            }
        });
    }

    private void initList() {
        notifications = new ArrayList<NotificationItem>();
    }

    private void initViews() {
        setContentView(R.layout.activity_notification);
        recyclerView = findViewById(R.id.rv_recycler);
        adapter = new NotificationAdapter(activity, notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        setupMenu();
        setDisplayHomeAsUp(true);
        setTitleText(getString(R.string.notifications));
        setupToolbar();
    }

    private void reloadNotifications() {
        this.clearErrors();
        if (repository == null) {
            repository = new NotificationRepository(context);
        }

        // Clearing and refilling instead of assigning a new list keeps the list object that was
        // handed to the adapter.
        notifications.clear();
        notifications.addAll(repository.getAll());
        adapter.notifyDataSetChanged();

        this.updateContent();

        if (notifications.size() == 0) {
            this.showEmptyView();
            // clearMenuItem is null until onCreateOptionsMenu runs; a reload from onResume before
            // then returns here, and the reload inside onCreateOptionsMenu sets the visibility
            // later.
            if (clearMenuItem == null) {
                return;
            }
            clearMenuItem.setVisible(false);
        } else {
            if (clearMenuItem == null) {
                return;
            }
            clearMenuItem.setVisible(true);
        }
    }


    @Override
    public void onButtonClickConfirm(Boolean clicked, String msg) {
        // Only the tag given to the dialog in onOptionsItemSelected triggers the clear; the reload
        // afterwards shows the empty view and hides the delete item.
        if (clicked && msg.equals("delete_all_not")) {
            repository.clearAll();
            reloadNotifications();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = getApplicationContext();

        initList();
        initViews();
        setupAds();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_delete_all, menu);

        // Show clear notifications menu if notifications list is not empty
        clearMenuItem = menu.findItem(R.id.menus_delete_all);
        // The reload runs after clearMenuItem is found, so the item's visibility matches the list
        // from the first time the menu is shown.
        reloadNotifications();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menus_delete_all: {
                FragmentManager manager = getSupportFragmentManager();

                // Open a custom dialog fragment with listener (implements)
                ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(getString(R.string.notifications), getString(R.string.delete_all_notification), getString(R.string.yes), getString(R.string.no), "delete_all_not");
                // The dialog returns its answer later through onButtonClickConfirm; break then
                // passes the event on to the superclass.
                dialogFragment.show(manager, "dialog_fragment");
                break;
            }
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guard so a reload never runs without an adapter to notify.
        if (adapter != null) {
            reloadNotifications();
        }
    }
}

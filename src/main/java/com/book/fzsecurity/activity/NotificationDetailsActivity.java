/*
 * Shows one notification's title and message, passed in as intent extras, with a button that opens
 * its url in CustomUrlActivity and a banner ad. Extras are read first, then the layout is set up
 * and filled, then the button is wired. Back and the toolbar home button both go through
 * returnToMain, which starts the main screen first when the notification was opened from a push.
 */
package com.book.fzsecurity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.AdManager;
import app.ui.Navigator;

import com.book.fzsecurity.R;
import com.google.android.gms.ads.AdView;

public class NotificationDetailsActivity extends BaseActivity {
    private Activity activity;
    private Context context;

    private String title;
    private String message;
    private String url;
    /**
     * True only when the intent carries from_push set to true.
     */
    private boolean fromPush = false;

    private TextView titleView;
    private TextView messageView;
    private Button readButton;

    private void returnToMain() {

        // For a push launch, NEW_TASK with CLEAR_TASK empties the task and starts MainActivity as
        // its new root, so leaving this screen lands on the home screen.
        if (fromPush) {
            // Back to main screen
            Intent home = new Intent(this, MainActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(home);
        }
        finish();
    }

    private void populateViews() {
        titleView.setText(title);
        messageView.setText(message);

        // Enabled only for a non-null, non-empty url: an empty string disables the button, so its
        // listener never opens an empty address.
        if (url != null && !url.isEmpty()) {
            readButton.setEnabled(true);
        } else {
            readButton.setEnabled(false);
        }
        AdManager ads = AdManager.getInstance(context);
        AdView adView = findViewById(R.id.adsView);
        ads.loadBanner(adView);
    }

    private void setupListeners() {
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notification title is passed along as the page title for the url.
                Navigator.getInstance().openWebPage(activity, CustomUrlActivity.class, title, url, false);
            }
        });
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // The keys must match the ones the sender puts; NotificationListActivity sets no
        // from_push, so for its launches the flag stays false.
        title = extras.getString("title");
        message = extras.getString("message");
        url = extras.getString("url");

        fromPush = extras.getBoolean("from_push", false);
    }

    private void initViews() {
        setContentView(R.layout.activity_notification_details);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        readButton = findViewById(R.id.btn_read);

        setDisplayHomeAsUp(true);
        setTitleText(getString(R.string.notifications));
        setupToolbar();
    }

    @Override
    public void onBackPressed() {
        returnToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.context = getApplicationContext();

        // The extras must be read before populateViews, which shows title and message and enables
        // or disables the button based on url.
        readIntentExtras();
        initViews();
        populateViews();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                returnToMain();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

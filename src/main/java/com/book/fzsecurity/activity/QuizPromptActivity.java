/*
 * Asks the user whether to start the quiz. onCreate sets up the layout, toolbar and ads, then
 * wires the buttons: yes opens QuizActivity, while no, the back key and the toolbar home button
 * all open MainActivity. The three init calls must run in the order shown.
 */
package com.book.fzsecurity.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.ui.AdManager;
import app.ui.Navigator;

import com.book.fzsecurity.R;

/**
 *
 *Класс активити с предложением начать тест
 *
 */
public class QuizPromptActivity extends BaseActivity {
    Button yesButton, noButton;
    private Context context;
    private Activity activity;

    private void initFields () {
        activity = this;
        context = getApplicationContext();
    }

    private void initViews () {
        setContentView(R.layout.activity_quiz_prompt);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        setDisplayHomeAsUp(true);
        setTitleText(getString(R.string.quiz_prompt));
        setupToolbar();
        // Shows an interstitial as the prompt opens, if one is ready, then loads the banner into
        // adsView.
        AdManager.getInstance(context).showInterstitialIfReady();
        AdManager.getInstance(context).loadBanner(
                findViewById(R.id.adsView));
    }

    public void setListeners () {
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View view) {
                Navigator.getInstance().openScreen(activity,
                        QuizActivity.class, true);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View view) {
                // Jump to the main activity screen
                Navigator.getInstance().openScreen(activity,
                        MainActivity.class, true);
            }
        });
    }

    @Override
    public void onBackPressed () {
        // Назад - на главный экран
        Navigator.getInstance().openScreen(activity, MainActivity.class, true);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: initViews passes context to AdManager and every listener navigates from
        // activity, and both fields are null until this call.
        initFields();
        initViews();
        setListeners();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        int itemId = item.getItemId();
        // The home arrow is enabled by setDisplayHomeAsUp(true) in initViews and handled like
        // back, going to MainActivity; other items fall through to super.
        if (itemId == android.R.id.home) {
            Navigator.getInstance().openScreen(activity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Each screen sets the up button and title, then calls setupToolbar, or setupDrawer on the home
 * screen, which also sets the toolbar up. The loading and empty views are toggled by id, and
 * screens whose layout lacks them are skipped silently. loadContentsJson reads the chapters asset,
 * appends them to the caller's list and then hides the loader. Dialog answers arrive through
 * onConfirm and are forwarded to onButtonClickConfirm, which subclasses override.
 */
package com.book.fzsecurity.activity;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.model.content.ContentItem;
import app.ui.ConfirmDialogFragment;
import app.ui.Navigator;

import com.book.fzsecurity.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every screen: the toolbar as action bar, the home screen's drawer, the content,
 * empty and loading states over the views that each screen's layout holds, and the answers of
 * its confirmation dialogs.
 */
public class BaseActivity extends AppCompatActivity implements ConfirmDialogFragment.ConfirmListener {

    /**
     * Read only inside setupToolbar, so this and titleText must be set before that call to take
     * effect.
     */
    private boolean displayHomeAsUp;
    private String titleText;
    /**
     * Stays null unless setupDrawer ran; onOptionsItemSelected checks for that before using it.
     */
    private ActionBarDrawerToggle drawerToggle;

    public void setDisplayHomeAsUp(boolean enabled) {
        displayHomeAsUp = enabled;
    }

    public void setTitleText(String title) {
        titleText = title;
    }

    /**
     * Sets the layout's toolbar as the action bar, with the title and up button set before.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUp);
        if (titleText != null) {
            getSupportActionBar().setTitle(titleText);
        }
    }

    /**
     * Rebuilds the options menu of the screen.
     */
    public void setupMenu() {
        invalidateOptionsMenu();
    }

    /**
     * The home screen's drawer, opened from the toolbar; its entry opens the quiz prompt.
     */
    public void setupDrawer() {
        // The toggle draws its icon on the action bar, so the toolbar has to be installed first.
        setupToolbar();
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawer, findViewById(R.id.toolbar),
                R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(drawerToggle);
        // Makes the toolbar icon match whether the drawer is currently open or closed.
        drawerToggle.syncState();
        findViewById(R.id.drawer_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawers();
                Navigator.getInstance().openScreen(BaseActivity.this, QuizPromptActivity.class, false);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden state view takes no layout space.
     */
    private void setStateVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void clearErrors() {
        setStateVisible(R.id.noDataView, false);
    }

    public void updateContent() {
        hideLoader();
    }

    /**
     * The empty view covers the screen's content until clearErrors.
     */
    public void showEmptyView() {
        hideLoader();
        setStateVisible(R.id.noDataView, true);
    }

    public void initLoader() {
        hideLoader();
    }

    public void showLoader() {
        setStateVisible(R.id.loadingView, true);
    }

    public void hideLoader() {
        setStateVisible(R.id.loadingView, false);
    }

    /**
     * Lines are joined without separators, which JSON tolerates. If the asset can't be opened,
     * reader stays null and the exception from close lands in the catch below. Parsing the
     * resulting empty string then fails and leaves the list unchanged.
     */
    protected void loadContentsJson(ArrayList<ContentItem> chapterList) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        String line;

        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/content/contents.json")));
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        parseContents(buffer.toString(), chapterList);
    }

    private void parseContents(String data, ArrayList<ContentItem> chapterList) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray itemArray = jsonObject.getJSONArray("items");

            // Items are appended in JSON order, and the list is not cleared first, so a second
            // call adds the chapters again. A missing key throws and ends the loop: a failure at
            // index 2 keeps items 0 and 1.
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject obj = itemArray.getJSONObject(i);
                String acronym = obj.getString("acronym");
                String subTitle = obj.getString("sub_title");
                String chapterTitle = obj.getString("chapter_title");
                ArrayList<String> content = new ArrayList<>();
                JSONArray contentArray = obj.getJSONArray("content");
                for(int j = 0; j < contentArray.length(); j++){
                    // toString turns a non-string element, such as the number 3, into "3".
                    content.add(contentArray.get(j).toString());
                }

                ContentItem item = new ContentItem(acronym, subTitle, chapterTitle, content);
                chapterList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Show the content view; the caller updates its list
        updateContent();
    }

    @Override
    public void onConfirm(Boolean action, String tag) {
        // The dialog's tag, for example "exit" from ExitHelper, tells the subclass which question
        // was answered.
        onButtonClickConfirm(action, tag);
    }

    /**
     * Ignores every answer unless a subclass overrides it.
     */
    public void onButtonClickConfirm(Boolean clicked, String msg) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checked first, so on the drawer screen the home icon opens the drawer instead of
        // finishing the activity.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // The up button closes this screen and returns to the one beneath it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Robolectric tests of the home screen and the screens it leads to. Each test starts the activity
 * that the launcher intent names, then checks the chapter list from the contents file, a chapter's
 * entries, search, the drawer and the exit dialog through the views the users see.
 */
package com.book.fzsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.book.fzsecurity.activity.ItemListActivity;
import com.book.fzsecurity.activity.MainActivity;
import com.book.fzsecurity.activity.QuizPromptActivity;
import com.book.fzsecurity.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity home;

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Before
    public void launch() throws Exception {
        Ui.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.book.fzsecurity");
        // Starting from the launcher intent means these tests also check that the manifest makes
        // the home screen the launcher activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        home = Ui.start(MainActivity.class, launch);
    }

    @Test
    public void startListsTheChaptersOfTheContentsFile() {
        RecyclerView chapters = home.findViewById(R.id.rvContent);
        // The contents file holds four chapters, and the list shows one row for each, in file
        // order.
        assertEquals(4, chapters.getAdapter().getItemCount());
        View first = Ui.row(chapters, 0);
        assertEquals("ФЗ-1", text(first, R.id.acronym_text));
        assertEquals("Закон об охранной деятельности", text(first, R.id.sub_title_text));
        assertEquals("Глава 1. Общие положения", text(first, R.id.chapter_title_text));
    }

    @Test
    public void aTappedChapterShowsItsTitleAndNumberedEntries() {
        // Index 2 is the third chapter.
        Ui.tapRow((RecyclerView) home.findViewById(R.id.rvContent), 2);
        ItemListActivity chapter = Ui.follow(home, ItemListActivity.class);
        assertEquals("КоАП", chapter.getSupportActionBar().getTitle());
        RecyclerView entries = chapter.findViewById(R.id.rvContent);
        assertEquals(3, entries.getAdapter().getItemCount());
        View third = Ui.row(entries, 2);
        // The entry at index 2 shows the tag "3", so entries are numbered from 1.
        assertEquals("3", text(third, R.id.item_tag));
        assertEquals("Статья 8. Порядок обжалования (текст-заглушка).", text(third, R.id.item_title));

        // Up reaches BaseActivity.onOptionsItemSelected. This screen has no drawer toggle, so the
        // home item finishes the activity.
        Ui.pressUp(chapter);
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void searchListsTheChaptersThatHoldTheQueryAndOpensThem() {
        Ui.tap(home, R.id.imgBtnSearch);
        SearchActivity search = Ui.follow(home, SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.rvContent);
        View empty = search.findViewById(R.id.noDataView);
        EditText query = search.findViewById(R.id.search_query);
        // The search screen opens with an empty query, which matches nothing, so the empty view
        // shows at once.
        assertEquals(View.VISIBLE, empty.getVisibility());

        // In an entry's text, not in the titles; case aside
        query.setText("ШТРАФЫ");
        // Setting the text fires afterTextChanged, so the results change in step with the field.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        Ui.tapRow(results, 0);
        ItemListActivity chapter = Ui.follow(search, ItemListActivity.class);
        assertEquals("КоАП", chapter.getSupportActionBar().getTitle());

        // This word is in all four chapters' texts.
        query.setText("глава");
        assertEquals(4, results.getAdapter().getItemCount());

        // With no match, the results empty and the empty view comes back.
        query.setText("нет такого");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void theDrawerEntryOpensTheQuizPrompt() {
        TextView entry = home.findViewById(R.id.drawer_quiz);
        // The entry's label comes from a string resource, so the test compares it with that
        // resource, not fixed text.
        assertEquals(home.getString(R.string.site_menu_quiz), entry.getText().toString());
        Ui.tap(home, R.id.drawer_quiz);
        Ui.follow(home, QuizPromptActivity.class);
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The first back press only opens the dialog. Answering no keeps the screen open.
        Ui.pressBack(home);
        Ui.answer(home, false);
        assertFalse(home.isFinishing());

        Ui.pressBack(home);
        // A second back press shows the dialog again. Answering yes finishes the screen.
        assertTrue(Ui.dialog(home).isShowing());
        Ui.answer(home, true);
        assertTrue(home.isFinishing());
    }
}

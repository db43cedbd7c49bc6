/*
 * Filters the chapters of the contents file as the user types. All chapters load once into
 * chapters. Each edit of the query field rebuilds results from them, then refreshes the shared
 * adapter and the empty view. Tapping a result opens that chapter in ItemListActivity.
 */
package com.book.fzsecurity.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.listener.ItemClickListener;
import app.model.content.ContentItem;
import app.ui.Navigator;

import com.book.fzsecurity.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the chapters whose texts contain the typed query, case aside; a tap opens the chapter.
 */
public class SearchActivity extends BaseActivity {

    private final ArrayList<ContentItem> chapters = new ArrayList<>();
    private final ArrayList<ContentItem> results = new ArrayList<>();
    private HomeAdapter resultAdapter;

    /**
     * Checks a chapter's title, subtitle, chapter title and every content entry, after trimming
     * the query and lowering both sides with the ROOT locale. For example, "ШТРАФЫ" becomes
     * "штрафы" and matches a chapter that holds that word in an entry. The joined fields are split
     * by newlines, so a query without a newline can't match across two of them. A blank query
     * matches nothing.
     */
    private void search(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        results.clear();
        for (ContentItem chapter : chapters) {
            String texts = chapter.getTitle() + "\n" + chapter.getSubTitle() + "\n"
                    + chapter.getChapterTitle() + "\n"
                    + TextUtils.join("\n", chapter.getContent());
            if (!query.isEmpty() && texts.toLowerCase(Locale.ROOT).contains(query)) {
                results.add(chapter);
            }
        }
        // The adapter holds the results list itself, so it only needs to be told the list changed.
        resultAdapter.notifyDataSetChanged();
        // The empty view is hidden first, then shown again only when nothing matched.
        clearErrors();
        if (results.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setDisplayHomeAsUp(true);
        setTitleText(getString(R.string.search));
        setupToolbar();

        RecyclerView recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on results, which stays empty until the first search.
        resultAdapter = new HomeAdapter(getApplicationContext(), this, results);
        resultAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Navigator.getInstance().openItem(SearchActivity.this, ItemListActivity.class,
                        results.get(position), false);
            }
        });
        recyclerView.setAdapter(resultAdapter);

        // The chapters must load before the first search, or every query would find nothing.
        loadContentsJson(chapters);
        EditText queryField = findViewById(R.id.search_query);
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString());
            }
        });
        // An empty query gives no results, so the screen opens with its empty view showing.
        search("");
    }
}
